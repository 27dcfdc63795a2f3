/*
 * Builds the short-program detail screen for one figure-skating competitor after the shared
 * skating header. fillHeader adds statistics rows first, then one totals table, then program
 * sections. The totals table shows either a team result or a points total, never both, depending
 * on the inherited hasStatistics flag. A verified competitor's nickname replaces the value in
 * whichever column is shown.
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

import org.json.JSONObject;

public class ShortProgramResultsFragment extends FigureSkatingInfoFragment {

	/**
	 * skating is the "skating" sub-object and may be null. data.details is the parent object, and
	 * only the statistics branch reads it.
	 */
	private void addShortTotals(LayoutInflater inflater, ViewGroup container, int layoutId, JSONObject skating,
			SportOtherCompetitorData data) {
		JSONObject details = data.details;

		View result = inflater.inflate(layoutId, null, false);
		

		bindTotals(result, skating);

		// With statistics, the total columns are hidden and the team column shows details
		// "result". Without statistics, the team columns are hidden and the total column shows
		// skating "totalPoints". For example, with hasStatistics false, verified false and skating
		// {"totalPoints":"75.20"}, textPointsTotal shows 75.20.
		if (hasStatistics) {
			result.findViewById(R.id.totalField1).setVisibility(View.GONE);
			result.findViewById(R.id.totalField2).setVisibility(View.GONE);
			result.findViewById(R.id.totalDivider1).setVisibility(View.GONE);
			result.findViewById(R.id.totalDivider2).setVisibility(View.GONE);

			String finalResult = "-";
			// A verified competitor wins over both JSON sources, and "-" remains when the chosen
			// source object is null.
			if (data.verified) {
				finalResult = data.nickname;
			} else if (details != null) {
				finalResult = details.optString("result", "-");
			}

			((TextView) result.findViewById(R.id.textTeamPoints)).setText(finalResult);
		} else {
			result.findViewById(R.id.teamField1).setVisibility(View.GONE);
			result.findViewById(R.id.teamField2).setVisibility(View.GONE);
			result.findViewById(R.id.teamDivider1).setVisibility(View.GONE);
			result.findViewById(R.id.teamDivider2).setVisibility(View.GONE);

			String finalResult = "-";
			if (data.verified) {
				finalResult = data.nickname;
			} else if (skating != null) {
				finalResult = skating.optString("totalPoints", "-");
			}

			((TextView) result.findViewById(R.id.textPointsTotal)).setText(finalResult);
		}

		container.addView(result);
	}

	public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType,
			SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData, boolean isSportResults) {
		ShortProgramResultsFragment fragment = new ShortProgramResultsFragment();

		Bundle args = fragment.buildArguments(actionBarInitData, sportType, eventData, competitorData,
				isSportResults);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected void fillHeader(LayoutInflater inflater, ViewGroup container, SportOtherEventBaseData eventData,
			SportOtherCompetitorData current) {
		super.fillHeader(inflater, container, eventData, current);

		// Unlike the free-program screen, the statistics rows come before the totals table here.
		addStatisticsRows(inflater, container, current);

		// details must be non-null here. skating becomes null when the key is missing, and both
		// addShortTotals and addProgramSections receive that null.
		JSONObject skating = current.details.optJSONObject("skating");

		addShortTotals(inflater, container,
				R.layout.list_item_sport_figure_skating_sub_type_info_short_main_statistic_table, skating, current);
		addProgramSections(inflater, container, skating);
	}

	@Override
	public void onStart() {
		super.onStart();
		logFlurryEvent("Фигурное катание: результаты. короткая программа");
	}
}
