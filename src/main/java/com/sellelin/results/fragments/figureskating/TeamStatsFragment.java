/*
 * Shows one team's figure-skating breakdown for the short or free phase. fillHeader takes the
 * phase code from the event title, where "1" counts as the free program, and loads the favourite
 * athlete ids. It then clears the container and adds a title row. Next come either the free main
 * table and summary or the short table, and finally one block for each event unit of that phase
 * together with its athlete rows. All points come from the competitor's details "eventUnit" array,
 * where entries are matched by phase code and unit code.
 */
package com.sellelin.results.fragments.figureskating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.api.ApiHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.ResultFormatter;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamStatsFragment extends CompetitorDetailFragment {
	/**
	 * Set in fillHeader before the tables are built, so it reflects the title of the event
	 * currently shown.
	 */
	private String phase;
	private boolean isFreeProgram;

	/**
	 * Index i pairs unitCodes[i] with shortPointIds[i] and freePointIds[i], so all three arrays
	 * must keep the same length and order.
	 */
	private static final String[] unitCodes = { "01", "02", "03", "04" };
	private static final int[] shortPointIds = { R.id.textPointsShortMen, R.id.textPointsShortWomen,
			R.id.textPointsShortPairs, R.id.textPointsShortDance };
	private static final int[] freePointIds = { R.id.textPointsFreeMen, R.id.textPointsFreeWomen,
			R.id.textPointsFreePairs, R.id.textPointsFreeDance };
	
	private View createTitleDateView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.figure_skating_tournir_header, null);
	}

	/**
	 * A linear scan that returns the first entry whose phase and unit both match. It returns null
	 * when units is null or nothing matches, and skips null elements. optString gives "" for a
	 * missing key, so an entry without a phase never matches a non-empty phase.
	 */
	private JSONObject findUnitObject(JSONArray units, String unitPhase, String unit) {
		if (units != null) {
			for (int i = 0; i < units.length(); i++) {
				JSONObject entry = units.optJSONObject(i);
				if (entry != null) {
					if (entry.optString("phase").contentEquals(unitPhase)) {
						String curUnit = entry.optString("unit");
						if (curUnit.contentEquals(unit)) {
							return entry;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Fills the rank, points and total slots from the competitor's subtitle, city and country
	 * fields. The third slot becomes the nickname for a verified competitor.
	 */
	private void addFreeTeamStatistic(LayoutInflater inflater, ViewGroup container,
			SportOtherCompetitorData competitorData) {
		View result = inflater
				.inflate(R.layout.list_item_sport_figure_skating_team_stats_free_main_statistic_table, null, false);

		String place = competitorData.subtitle;
		String session = competitorData.city;
		String competitor = competitorData.country;
		if (competitorData.verified) {
			competitor = competitorData.nickname;
		}

		((TextView) result.findViewById(R.id.textFreeRank)).setText(place);
		((TextView) result.findViewById(R.id.textFreePoints)).setText(session);
		((TextView) result.findViewById(R.id.textPointsTotal)).setText(competitor);

		container.addView(result);
	}

	/**
	 * Adds one block per unit of the given phase, in array order, so a team with four matching
	 * units gets four blocks.
	 */
	private void addPhaseStatistics(LayoutInflater inflater, ViewGroup container, JSONArray eventUnits, String phase) {
		if (eventUnits != null) {
			for (int i = 0; i < eventUnits.length(); i++) {
				JSONObject obj = eventUnits.optJSONObject(i);
				if (obj.optString("phase").contentEquals(phase)) {
					addCompetitorStatistics(inflater, container, obj);
				}
			}
		}
	}

	/**
	 * Assigned in fillHeader before addPhaseStatistics runs, and the row builders below read it.
	 * Building rows before that assignment would pass a stale or null set.
	 */
	private Set<String> selectedIds;

	/**
	 * The unit summary row comes first. Competitor type "A" gives a single row, and any other type
	 * lists the athletes under composition.athlete filtered through selectedIds. Nothing is added
	 * when the competitor or composition is missing.
	 */
	private void addCompetitorStatistics(LayoutInflater inflater, ViewGroup container, JSONObject unit) {
		addPlayerStatistic(inflater, container, unit);

		JSONObject competitor = unit.optJSONObject("competitor");

		if (competitor != null) {
			String type = competitor.optString("type");
			if (type.contentEquals("A")) {
				createPlayerRow(inflater, container, competitor, selectedIds);
			} else {
				JSONObject composition = competitor.optJSONObject("composition");
				if (composition != null) {
					JSONArray athletes = composition.optJSONArray("athlete");
					addPlayerRowsWithFilter(selectedIds, inflater, container, athletes);
				}
			}
		}

	}

	private void fillShortPoints(View result, JSONArray eventUnits) {
		fillPoints(result, eventUnits, "9", shortPointIds);
	}

	/**
	 * Writes one value per unit code into the matching view. When a matched unit has teamPoints,
	 * that value is shown. When it has only a competitor, the competitor's irm is shown, or "-" if
	 * there is none. When nothing matches, "-" is shown. For example,
	 * {"phase":"9","unit":"02","teamPoints":"8"} puts 8 in the second short column.
	 */
	private void fillPoints(View result, JSONArray eventUnits, String phase, int[] pointIds) {
		for (int i = 0; i < unitCodes.length; i++) {
			JSONObject unit = findUnitObject(eventUnits, phase, unitCodes[i]);
			String points = "-";
			if (unit != null) {
				// without team points the competitor's status code is shown instead
				if (!unit.has("teamPoints") && unit.has("competitor")) {
					JSONObject unitCompetitor = unit.optJSONObject("competitor");
					points = unitCompetitor.optString("irm", "-");
				} else {
					points = unit.optString("teamPoints", "-");
				}
			}
			((TextView) result.findViewById(pointIds[i])).setText(points);
		}
	}

	public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType,
			SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData, boolean isFinals) {
		TeamStatsFragment fragment = new TeamStatsFragment();

		Bundle args = fragment.buildArguments(actionBarInitData, sportType, eventData, competitorData, isFinals);
		fragment.setArguments(args);

		return fragment;
	}

	private void addShortTeamStatistic(LayoutInflater inflater, ViewGroup container,
			SportOtherCompetitorData competitorData) {
		// details must be non-null. If eventUnit is missing, all four columns show "-".
		JSONObject details = competitorData.details;

		View result = inflater
				.inflate(R.layout.list_item_sport_figure_skating_team_stats_short_main_statistic_table, null, false);

		JSONArray eventUnits = details.optJSONArray("eventUnit");

		fillShortPoints(result, eventUnits);
		((TextView) result.findViewById(R.id.textQualificationMark)).setText(competitorData.tag);

		container.addView(result);
	}

	/**
	 * An irm value takes precedence over score. A missing competitor leaves score at "-", and the
	 * rank is still computed from that null. teamPoints falls back to an empty string, not "-".
	 */
	private void addPlayerStatistic(LayoutInflater inflater, ViewGroup container, JSONObject unit) {
		View result = inflater.inflate(R.layout.list_item_sport_figure_skating_team_stats_player_statistic, null, false);

		String unitTitle = unit.optString("unit");
		unitTitle = getUnitTitle(unitTitle);
		String teamPoints = unit.optString("teamPoints");
		JSONObject competitor = unit.optJSONObject("competitor");

		String score = "-";
		String rank = "-";
		if (competitor != null) {
			if (competitor.has("irm")) {
				score = competitor.optString("irm");
			} else {
				score = competitor.optString("score");
			}
		}
		rank = ResultFormatter.getRank(competitor);

		((TextView) result.findViewById(R.id.textUnitTitle)).setText(unitTitle);
		((TextView) result.findViewById(R.id.textTeamPoints)).setText(teamPoints);
		((TextView) result.findViewById(R.id.textScore)).setText(score);
		((TextView) result.findViewById(R.id.textRank)).setText(rank);
		container.addView(result);

	}

	private void fillFreePoints(View result, JSONArray eventUnits) {
		fillPoints(result, eventUnits, "1", freePointIds);
	}

	/**
	 * Fills both rows of the free summary: short-phase "9" points and free-phase "1" points from
	 * the same array.
	 */
	private void addFreeSummary(LayoutInflater inflater, ViewGroup container,
			SportOtherCompetitorData competitorData) {
		JSONObject details = competitorData.details;

		View result = inflater
				.inflate(R.layout.list_item_sport_figure_skating_team_stats_free_summary_table, null, false);

		JSONArray eventUnits = details.optJSONArray("eventUnit");

		fillShortPoints(result, eventUnits);
		fillFreePoints(result, eventUnits);

		container.addView(result);
	}

	/**
	 * Maps unit codes "01" to "04" to string resources. Null or any other code gives an empty
	 * title.
	 */
	private String getUnitTitle(String unit) {
		if (unit == null) {
			return "";
		}

		if (unit.contentEquals("01")) {
			return getString(R.string.ms);
		}

		if (unit.contentEquals("02")) {
			return getString(R.string.wms);
		}

		if (unit.contentEquals("03")) {
			return getString(R.string.doub);
		}

		if (unit.contentEquals("04")) {
			return getString(R.string.tanc);
		}

		return "";
	}

	@Override
	protected void fillHeader(LayoutInflater inflater, ViewGroup container, SportOtherEventBaseData eventData,
			SportOtherCompetitorData competitorData) {
		phase = ODFTools.getEventPhaseCode(eventData.getTitle());

		// Only code "1" selects the free layout; every other phase code is treated as short.
		isFreeProgram = phase.contentEquals("1");

		selectedIds = ApiHelper.loadFavoriteAthleteIds(getActivity());

		// Clears the container and skips the superclass header, so this screen builds its whole
		// header itself.
		container.removeAllViews();

		View titleDateView = createTitleDateView(inflater);
		container.addView(titleDateView);

		View title = createEventRow(inflater, container, R.layout.title_item_sport_other_sub_type_info_statistic,
				eventData, competitorData);
		// INVISIBLE keeps the space of the favourite, place and bib fields, so the title row keeps
		// its alignment.
		title.findViewById(R.id.imageFav).setVisibility(View.INVISIBLE);
		title.findViewById(R.id.textPlace).setVisibility(View.INVISIBLE);
		title.findViewById(R.id.textBib).setVisibility(View.INVISIBLE);

		if (isFreeProgram) {
			addFreeTeamStatistic(inflater, container, competitorData);
			addFreeSummary(inflater, container, competitorData);
		} else {
			addShortTeamStatistic(inflater, container, competitorData);
		}

		// The per-unit blocks come after the summary tables and use the same phase code that chose
		// the layout.
		addPhaseStatistics(inflater, container, competitorData.details.optJSONArray("eventUnit"), phase);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		logFlurryEvent("Фигурное катание: турнирная таблица");
	}
}
