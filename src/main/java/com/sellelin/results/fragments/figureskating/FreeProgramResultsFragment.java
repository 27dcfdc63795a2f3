/*
 * Builds the free-program detail screen for one figure-skating competitor on top of the shared
 * skating header. fillHeader first lets the superclass draw its part, then appends five blocks to
 * the same container in a fixed order: a main row (free rank, free points, total, team result),
 * the totals summary, statistics rows, program sections and a short-program recap. Values come
 * from the competitor's details JSON and its "skating" sub-object, and any missing value shows as
 * "-". The inherited hasStatistics flag decides whether the team columns are kept.
 */
package com.sellelin.results.fragments.figureskating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.ResultFormatter;

import org.json.JSONObject;

public class FreeProgramResultsFragment extends FigureSkatingInfoFragment {
	/**
	 * Reads the free-program values from data.details itself, not from its "skating" sub-object.
	 * The view is inflated with a null parent, so the XML root's layout params only take effect
	 * once container.addView attaches it.
	 */
	private void addFreeMainStatistic(LayoutInflater inflater, ViewGroup container, int layoutId,
			SportOtherCompetitorData data) {
		JSONObject skating = data.details;
		View result = inflater.inflate(layoutId, null, false);
		
		// Without statistics, both team columns and their dividers become GONE, so the remaining
		// columns close up instead of leaving gaps.
		if (!hasStatistics) {
			result.findViewById(R.id.teamField1).setVisibility(View.GONE);
			result.findViewById(R.id.teamField2).setVisibility(View.GONE);
			result.findViewById(R.id.teamDivider1).setVisibility(View.GONE);
			result.findViewById(R.id.teamDivider2).setVisibility(View.GONE);
		}

		// Every field starts as "-", so a null details object still produces a complete row of
		// placeholders.
		String rank = "-", points = "-", finalResult = "-", team = "-";
		if (skating != null) {
			// The rank text is built from two keys, freeRank and freeRankEqual, rather than read
			// as one string.
			rank = ResultFormatter.formatRank(skating, "freeRank", "freeRankEqual");
			points = skating.optString("freePoints", "-");
			finalResult = skating.optString("totalPoints", "-");
			team = skating.optString("result", "-");
		}
		// For a verified competitor the total column shows the nickname, replacing any totalPoints
		// value read above.
		if (data.verified) {
			finalResult = data.nickname;
		}

		
		((TextView) result.findViewById(R.id.textFreeRank)).setText(rank);
		((TextView) result.findViewById(R.id.textFreePoints)).setText(points);
		((TextView) result.findViewById(R.id.textPointsTotal)).setText(finalResult);
		((TextView) result.findViewById(R.id.textTeamPoints)).setText(team);

		// Blocks are appended in call order, so this method's position in fillHeader decides where
		// the row appears on screen.
		container.addView(result);

	}

	/**
	 * Puts the five values into an arguments Bundle instead of constructor fields, so the fragment
	 * can be rebuilt from its no-arg constructor and still find its data.
	 */
	public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType,
			SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData, boolean isSportResults) {
		FreeProgramResultsFragment fragment = new FreeProgramResultsFragment();

		Bundle args = fragment.buildArguments(actionBarInitData, sportType, eventData, competitorData,
				isSportResults);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Bottom recap of the short program, read from the shortRank, shortRankEqual, shortPoints and
	 * shortResult keys of the details object.
	 */
	private void addShortStatistic(LayoutInflater inflater, ViewGroup container, int layoutId, JSONObject details) {
		View result = inflater.inflate(layoutId, null, false);
		
		if (!hasStatistics) {
			// INVISIBLE rather than GONE keeps the section's space, so the other columns in this
			// row stay where they are.
			result.findViewById(R.id.teamPointsSection).setVisibility(View.INVISIBLE);
		}

		String shortRank = "-", shortPoints = "-", shortTeamPoints = "-";
		if (details != null) {
			shortRank = ResultFormatter.formatRank(details, "shortRank", "shortRankEqual");
			shortPoints = details.optString("shortPoints", "-");
			shortTeamPoints = details.optString("shortResult", "-");
		}

		
		((TextView) result.findViewById(R.id.textShortRank)).setText(shortRank);
		((TextView) result.findViewById(R.id.textShortPoints)).setText(shortPoints);
		((TextView) result.findViewById(R.id.textShortTeamPoints)).setText(shortTeamPoints);

		container.addView(result);
	}

	/**
	 * Binding is done by the inherited bindTotals. The skating object it receives is null when
	 * details has no "skating" object.
	 */
	private void addFreeProgramSummary(LayoutInflater inflater, ViewGroup container, int layoutId, JSONObject skating) {
		View result = inflater.inflate(layoutId, null, false);
		

		bindTotals(result, skating);

		container.addView(result);
	}

	@Override
	protected void fillHeader(LayoutInflater inflater, ViewGroup container, SportOtherEventBaseData eventData,
			SportOtherCompetitorData current) {
		super.fillHeader(inflater, container, eventData, current);

		// details is dereferenced here, so it must be non-null at this point. optJSONObject
		// returns null when "skating" is missing or not an object, and each helper below has to
		// cope with that.
		JSONObject skating = current.details.optJSONObject("skating");

		// The order of these five calls is the on-screen order: main row, summary, statistics,
		// sections, then the short-program recap.
		addFreeMainStatistic(inflater, container, R.layout.list_item_sport_figure_skating_sub_type_info_free_main_statistic_table,
				current);
		addFreeProgramSummary(inflater, container, R.layout.list_item_sport_figure_skating_sub_type_info_free_program_summary_table, skating);
		addStatisticsRows(inflater, container, current);
		addProgramSections(inflater, container, skating);
		addShortStatistic(inflater, container, R.layout.list_item_sport_figure_skating_sub_type_info_free_short_program_summary_table,
				current.details);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Records the screen through logFlurryEvent on every start, including a return from the
		// back stack.
		logFlurryEvent("Фигурное катание: результаты. произвольная программа");
	}
}
