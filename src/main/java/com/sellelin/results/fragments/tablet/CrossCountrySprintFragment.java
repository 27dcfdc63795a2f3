/*
 * Builds the tablet detail header for a team sprint cross-country result. After the inherited
 * header, it appends one main table with the team's overall fields and its ranks for rounds 1 to
 * 6, taken from details.round. Then, for each entry of details.composition, it appends a player
 * row followed by that athlete's three-leg table, so the container ends up holding the main table
 * and then one row-and-table pair per athlete, in array order. findByNumber is the shared lookup
 * that matches a round by its "number" field.
 */
package com.sellelin.results.fragments.tablet;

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
import com.sellelin.results.util.PhaseType;
import com.sellelin.results.util.ResultFormatter;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Используемые данные из details для командного спринта:
 * 		details = {
 * 			composition: [{
 * 				...,
 * 				round: [{
 * 					number,
 * 					irm | time + timeDiff
 * 				}, {...}]
 * 			}, {...}],
 * 			round: [{
 * 				number,
 * 				...
 * 			}, {...}]
 * 		}
 * */
public class CrossCountrySprintFragment extends CrossCountryStatisticFragment{
	/**
	 * Position i shows round i + 1 in the main table.
	 */
	private static final int[] rankRoundIds = {R.id.textRankRound1, R.id.textRankRound2, R.id.textRankRound3, 
		R.id.textRankRound4, R.id.textRankRound5, R.id.textRankRound6};
	/**
	 * The three arrays run in parallel: entry i fills the header, rank and time cells for the
	 * athlete's i-th leg.
	 */
	private static final int[] headerRoundIds = {R.id.textHeaderRound1, R.id.textHeaderRound2, R.id.textHeaderRound3};
	private static final int[] shortRankIds = {R.id.textRankRound1, R.id.textRankRound2, R.id.textRankRound3};
	private static final int[] timeDiffIds = {R.id.textTimeDiffRound1, R.id.textTimeDiffRound2, R.id.textTimeDiffRound3};
	
	/**
	 * Linear scan that returns the first object whose "number" equals number. It returns null when
	 * the array is null or nothing matches, and skips entries that aren't objects; optInt gives 0
	 * for a missing key, and callers only pass numbers of at least 1.
	 */
	private JSONObject findByNumber(JSONArray array, int number){
		if(array != null){
			JSONObject result = null;
			for(int index = 0; index < array.length(); index++){
				result = array.optJSONObject(index);
				if(result != null){
					if(result.optInt("number") == number){
						return result;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * index is the athlete's position in composition and fixes which round numbers this table
	 * reads.
	 */
	private void addAthleteStatisticTable(LayoutInflater inflater, ViewGroup container, JSONArray roundArray, int index){
		// Inflated without a parent; it is attached only by the addView at the end.
		View layout = inflater.inflate(R.layout.list_item_sport_cross_country_sub_type_info_team_sprint_athlete_statistic_table, null, false);
		int rankInt = 0;
		String rank = "-";
		String diffTime = "-";
		String timeDiff = "";
		JSONObject object = null;
		// Этапы спортсмена: index + 1, index + 3, index + 5
		for(int rankIndex = 0; rankIndex < 3; rankIndex++){
			// Example: index 0 gives rounds 1, 3, 5; index 1 gives rounds 2, 4, 6.
			rankInt = rankIndex * 2 + 1 + index;
			((TextView) layout.findViewById(headerRoundIds[rankIndex])).setText("" + rankInt);
			
			object = findByNumber(roundArray, rankInt);
			if(object != null){
				rank = ResultFormatter.getRank(object);
				// An irm value replaces the time cell, but the rank is still read through
				// ResultFormatter.
				if(object.has("irm")){
					timeDiff = object.optString("irm");
				} else {
					diffTime = object.optString("time", "-");
					timeDiff = object.optString("timeDiff", "-");
					// Produces "time" on one line and "(timeDiff)" below it, with "-" standing in
					// for either value when it is missing.
					timeDiff = diffTime + "\n(" + timeDiff + ")";
				}
			} else {
				// The reset stops the previous leg's rank and time from showing in a leg that has
				// no round entry.
				rank = "-";
				timeDiff = "-";
			}
			
			((TextView) layout.findViewById(shortRankIds[rankIndex])).setText(rank);
			((TextView) layout.findViewById(timeDiffIds[rankIndex])).setText(timeDiff);
		}
		
		container.addView(layout);
	}
	
	private void addMainStatisticTable(LayoutInflater inflater, ViewGroup container, boolean isFinals, SportOtherCompetitorData competitorData){
		View layout = inflater.inflate(R.layout.list_item_sport_cross_country_sub_type_info_team_sprint_main_statistic_table, null, false);
		// Finals hide the heat and qualification columns along with their dividers.
		if (isFinals) {
			layout.findViewById(R.id.heatDivider1).setVisibility(View.GONE);
			layout.findViewById(R.id.heatDivider2).setVisibility(View.GONE);
			layout.findViewById(R.id.heatField1).setVisibility(View.GONE);
			layout.findViewById(R.id.heatField2).setVisibility(View.GONE);

			layout.findViewById(R.id.qDivider1).setVisibility(View.GONE);
			layout.findViewById(R.id.qDivider2).setVisibility(View.GONE);
			layout.findViewById(R.id.qField1).setVisibility(View.GONE);
			layout.findViewById(R.id.qField2).setVisibility(View.GONE);
		}

		((TextView) layout.findViewById(R.id.textHeatTitle)).setText(competitorData.comment);
		((TextView) layout.findViewById(R.id.textTimeTotal)).setText(competitorData.country);
		((TextView) layout.findViewById(R.id.textDiffTotal)).setText(competitorData.result);
		((TextView) layout.findViewById(R.id.textQualificationMark)).setText(competitorData.tag);
		
		int rankInt = 0;
		String rank = "-";
		JSONObject object = null;
		// If details has no "round" array this is null, findByNumber returns null, and all six
		// cells show "-".
		JSONArray roundArray = competitorData.details.optJSONArray("round");
		for(int rankIndex = 0; rankIndex < rankRoundIds.length; rankIndex++){
			// Example: rankIndex 0 looks up round 1, and rankIndex 5 looks up round 6.
			rankInt = rankIndex + 1;
			object = findByNumber(roundArray, rankInt);

			if(object != null){
				rank = ResultFormatter.getRank(object);
			} else {
				rank = "-";
			}
			
			((TextView) layout.findViewById(rankRoundIds[rankIndex])).setText(rank);
		}
		container.addView(layout);
	}

	public static CompetitorDetailFragment newInstance(ActionBarInitData data, SportTypeItem sportType, SportOtherEventBaseData event, SportOtherCompetitorData competitor, boolean isTeam){
		CrossCountrySprintFragment fragment = new CrossCountrySprintFragment();
		// Arguments are built by the inherited buildArguments.
		Bundle args = fragment.buildArguments(data, sportType, event, competitor, isTeam);
		fragment.setArguments(args);
		return fragment;
	}
	
	// Метод, добавляющий к "спортсмену" специфичный для лыж субтайп контент
	@Override
	protected void fillHeader(LayoutInflater inflater, ViewGroup container, SportOtherEventBaseData event, SportOtherCompetitorData competitor){
		super.fillHeader(inflater, container, event, competitor);
		
		// The phase is derived from the event title alone.
		boolean isFinals = ODFTools.getEventPhase(event.getTitle()) == PhaseType.FINALS;
		addMainStatisticTable(inflater, container, isFinals, competitor);

		JSONArray compositionArray = competitor.details.optJSONArray("composition");
		// With no composition, only the main table appears under the base header.
		if(compositionArray == null){
			return;
		}

		JSONObject athleteObject = null;
		// Loaded once and shared by every player row in the loop.
		Set<String> favoriteAthleteIds = ApiHelper.loadFavoriteAthleteIds(getActivity());
		for(int athleteIndex = 0; athleteIndex < compositionArray.length(); athleteIndex++){
			athleteObject = compositionArray.optJSONObject(athleteIndex);
			createPlayerRow(inflater, container, athleteObject, favoriteAthleteIds);
			// The athlete's loop position selects which legs their table shows.
			addAthleteStatisticTable(inflater, container, athleteObject.optJSONArray("round"), athleteIndex);
		}
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Logged on every onStart, not just on first creation.
		logFlurryEvent("Лыжные гонки: результаты");
	}

}
