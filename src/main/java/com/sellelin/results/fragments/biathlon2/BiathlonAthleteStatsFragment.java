/*
 * Builds the detail screen for one biathlon competitor. fillHeader clears rootView, adds a title
 * and date view, the event and athlete rows, an individual stats row and a summary row. When the
 * event's items are shooting config items, it then adds a shooting table. The rows read display
 * text from competitor fields such as coach, homepage, result, country, nickname and website-free
 * details JSON, and from the inherited event and competitor fields. addShootingRows matches each
 * shooting column to its config by a computed code and to its results by position in the shooting
 * array. Columns without results show "-" and the irm text, with the diff hidden.
 */
package com.sellelin.results.fragments.biathlon2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportBiathlonShootingConfigItem;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.ODFTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BiathlonAthleteStatsFragment extends CompetitorDetailFragment {
	/**
	 * Each id array holds one view per shooting column, and addShootingRows indexes them by column
	 * i. i stays below 4 because count is only ever 2 or 4.
	 */
	private static final int shootDistanceIds[] = {
		R.id.textShootDist1, R.id.textShootDist2, R.id.textShootDist3, R.id.textShootDist4
	};
	private static final int shootRankIds[] = {
		R.id.textShootRank1, R.id.textShootRank2, R.id.textShootRank3, R.id.textShootRank4
	};
	private static final int shootPositionIds[] = {
		R.id.textShootPosition1, R.id.textShootPosition2, R.id.textShootPosition3, R.id.textShootPosition4
	};
	private static final int shootMissIds[] = {
		R.id.textShootMisses1, R.id.textShootMisses2, R.id.textShootMisses3, R.id.textShootMisses4
	};
	private static final int shootTimeIds[] = {
		R.id.textShootTime1, R.id.textShootTime2, R.id.textShootTime3, R.id.textShootTime4
	};
	private static final int shootExitTimeIds[] = {
		R.id.textShootExitTime1, R.id.textShootExitTime2, R.id.textShootExitTime3, R.id.textShootExitTime4
	};
	private static final int shootExitDiffIds[] = {
		R.id.textShootExitDiff1, R.id.textShootExitDiff2, R.id.textShootExitDiff3, R.id.textShootExitDiff4
	};
	
	/**
	 * @param rowNumber (count starts from 0)
	 */
	private void addShootingRows(LayoutInflater inflater, ViewGroup group,
			int rowNumber,
			int count,
			Map<String, SportBiathlonShootingConfigItem> shotConfigs) {
		// The layout is chosen by shooting count: 2 uses the full table and 4 uses the individual
		// table. Any other count, for example a config map of 3 entries, is logged and no row is
		// added.
		int rowLayout;
		if (count == 2) {
			rowLayout = R.layout.item_sport_biathlon_full_table;
		} else if (count == 4) {
			rowLayout = R.layout.item_sport_biathlon_full_individual_table;
		} else {
			Log.e(getTag(), "Unexpected number of shoots: " + count);
			return;
		}
		
		// irm defaults to "-". It is written into the exit time column whenever a shooting has no
		// departure time or no results at all.
		String irm = "-";
		JSONArray shooting = null;
		// Standard events take shooting results and irm from the leg of the athlete at rowNumber.
		// Other events read shooting straight from the competitor details and use the nickname as
		// irm only when the competitor is verified.
		if (ODFTools.isStandardEvent(event.getTitle())) {
			JSONArray athletes = competitor.details.optJSONArray("athlete");
			JSONObject athleteObj = athletes.optJSONObject(rowNumber);
			JSONObject legObj = athleteObj.optJSONObject("leg");
			if (legObj != null) {
				shooting = legObj.optJSONArray("shooting");
				irm = legObj.optString("irm", irm);
			}
		} else {
			shooting = competitor.details.optJSONArray("shooting");
			if (competitor.verified) {
				irm = competitor.nickname;
			}
		}
		View row = inflater.inflate(rowLayout,
				null, false);
		for (int i = 0; i < count; i++) {
			// The code must match the keys built from getCode in fillHeader. For example,
			// rowNumber 0 with count 4 gives "1" to "4", and rowNumber 1 with count 2 gives "3"
			// and "4".
			String shotCode = "" + (rowNumber*count + i + 1); //shot numeration starts from 1
			SportBiathlonShootingConfigItem shotConfig = shotConfigs.get(shotCode);
			// When a code has no config, only that column is skipped: its views keep whatever the
			// inflated layout shows.
			if (shotConfig == null) {
				Log.e(getTag(), "Can't find shoot config for code " + shotCode 
						+ " (" + event.getTitle() + ": " + competitor.region + ")");
				continue;
			}
			TextView distText = (TextView) row.findViewById(shootDistanceIds[i]);
			distText.setText(shotConfig.getDistance());
			
			TextView posText = (TextView) row.findViewById(shootPositionIds[i]);
			posText.setText(translateShootingPosition(shotConfig.getPosition()));
			// Results are taken by position i in the shooting array, not by code. A shorter array
			// leaves the later columns on the "-" branch.
			if (shooting != null && shooting.length() > i) {
				JSONObject shotResults = shooting.optJSONObject(i);
				String rank = shotResults.optString("rank", "-");
				// A shared rank is prefixed with "=", so rank "3" with rankEqual "Y" shows "=3". A
				// rank of "-" is never prefixed.
				if (!rank.contentEquals("-") && shotResults.optString("rankEqual").contentEquals("Y")) {
					rank = "=" + rank;
				}
				TextView rankText = (TextView) row.findViewById(shootRankIds[i]);
				rankText.setText(rank);
				// Misses show the penalty count, with "+spare" appended when a spare key exists.
				// For example, penalty 2 and spare 1 give "2+1".
				String shots = shotResults.optString("penalty");
				if (shotResults.has("spare")) {
					shots += "+" + shotResults.optString("spare");
				}
				TextView shotsText = (TextView) row.findViewById(shootMissIds[i]);
				shotsText.setText(shots);
				TextView shootTimeText = (TextView) row.findViewById(shootTimeIds[i]);
				shootTimeText.setText(
						shotResults.optString("shootingTime", "-")
						);
				// The null default is what detects a missing departure time. In that case the exit
				// column shows irm and the diff view is hidden instead of showing "-".
				String departureTime = shotResults.optString("departureTime", null);
				if (departureTime == null) {
					((TextView) row.findViewById(shootExitTimeIds[i])).setText(irm);
					((TextView) row.findViewById(shootExitDiffIds[i])).setVisibility(View.GONE);
				} else {
					((TextView) row.findViewById(shootExitTimeIds[i])).setText(departureTime);
					((TextView) row.findViewById(shootExitDiffIds[i])).setText(shotResults.optString("departureDiff", "-"));
				}
			} else {
				((TextView) row.findViewById(shootRankIds[i])).setText("-");
				((TextView) row.findViewById(shootMissIds[i])).setText("-");
				((TextView) row.findViewById(shootTimeIds[i])).setText("-");
				
				((TextView) row.findViewById(shootExitTimeIds[i])).setText(irm);
				//hide diff
				((TextView) row.findViewById(shootExitDiffIds[i])).setVisibility(View.GONE);
			}
		}
		
		group.addView(row);
	}
	
	/**
	 * Fills the class column from the athlete's coach value, the percentage column from the
	 * athlete's homepage value, and the diff column from competitor.result.
	 */
	private void addSummaryRow(LayoutInflater inflater, ViewGroup group, SportOtherCompetitorData competitor) {
		View row = inflater.inflate(R.layout.list_item_para_sport_biathlon_sub_type_info_summary_table,
				null, false);
		TextView classText = (TextView) row.findViewById(R.id.textClass);
		classText.setText(competitor.athlete.getCoach());
		
		TextView percentageText = (TextView) row.findViewById(R.id.textPercentage);
		percentageText.setText(competitor.athlete.getHomepage());
		
		TextView diff = (TextView) row.findViewById(R.id.textDiff);
		diff.setText(competitor.result);
		group.addView(row);
	}
	
	/**
	 * The real time comes from details, defaulting to "-". The result time shows
	 * competitor.country, or the nickname when the competitor is verified.
	 */
	private void addIndividualStatsRow(LayoutInflater inflater, ViewGroup group, SportOtherCompetitorData competitor) {
		View row = inflater.inflate(R.layout.list_item_para_sport_biathlon_sub_type_info_individual_statistic_table,
				null, false);
		TextView realTime = (TextView) row.findViewById(R.id.textRealTime);
		realTime.setText(competitor.details.optString("realTime", "-"));
		String resultTimeText = competitor.country;
		if (competitor.verified) {
			resultTimeText = competitor.nickname;
		}
		TextView resultTime = (TextView) row.findViewById(R.id.textResultTime);
		resultTime.setText(resultTimeText);
		
		// misses per shooting, joined with "+"
		String missesText = "";
		JSONArray shooting = competitor.details.optJSONArray("shooting");
		// Verified competitors and missing shooting data show "-". Otherwise each penalty is
		// joined with "+", so penalties 1, 0 and 2 give "1+0+2". A missing penalty counts as 0
		// through optInt, and an empty array leaves the text empty.
		if (shooting == null || competitor.verified) {
			missesText = "-";
		} else {
			for (int i = 0; i < shooting.length(); i++) {
				JSONObject shotResults = shooting.optJSONObject(i);
				int penalty = shotResults.optInt("penalty");
				if (missesText.length() > 0) {
					missesText += "+";
				}
				missesText += penalty;
			}
		}
		
		TextView missesTotalText = (TextView) row.findViewById(R.id.textMissesTotal);
		missesTotalText.setText(missesText);
		group.addView(row);
	}
	
	/**
	 * "S" maps to the standing string and "P" to the laying string. Any other code gives an empty
	 * label.
	 */
	private String translateShootingPosition(String position) {
		String shootingPosition = "";
		if (position.contentEquals("S")) {
			shootingPosition = getString(R.string.standing);
		} else if (position.contentEquals("P")) {
			shootingPosition = getString(R.string.laying);
		} 
		return shootingPosition;
	}
	
	/**
	 * Arguments come from the inherited buildArguments. detailMode is passed through unchanged.
	 */
	public static CompetitorDetailFragment newInstance(ActionBarInitData actionBar, SportTypeItem sportType,
			SportOtherEventBaseData event,
			SportOtherCompetitorData competitorData, boolean detailMode) {
		BiathlonAthleteStatsFragment fragment = new BiathlonAthleteStatsFragment();
		fragment.setArguments(fragment.buildArguments(actionBar, sportType, event, competitorData, detailMode));
		return fragment;
	}

	@Override
	protected void fillHeader(LayoutInflater inflater, ViewGroup group, SportOtherEventBaseData event,
			SportOtherCompetitorData competitor) {
		// Empties rootView first, so earlier content is not kept beside the new title and date
		// view.
		rootView.removeAllViews();
		rootView.addView(createTitleDateView(layoutInflater,
				event.getDate(), event.getStatus()));
		
		createEventRow(inflater, group, R.layout.title_item_sport_other_sub_type_info_statistic, event, competitor);
		createAthleteRow(inflater, group, competitor.athlete);
		
		// Rows are appended to group in this order: stats, summary, then the shooting table.
		addIndividualStatsRow(inflater, group, competitor);
		addSummaryRow(inflater, group, competitor);
		
		Map<String, SportBiathlonShootingConfigItem> shotConfigs = null;
		// The map is built only when the first item is a shooting config. Every item is then cast,
		// so all items must be of that type. Items sharing a code overwrite each other, so size
		// counts distinct codes.
		if (event.getItems() != null && 
				event.getItems().length > 0 && 
				event.getItems()[0] instanceof SportBiathlonShootingConfigItem) {
			shotConfigs = new HashMap<String, SportBiathlonShootingConfigItem>(event.getItems().length);
			for (int i = 0; i < event.getItems().length; i++) {
				SportBiathlonShootingConfigItem shotConfig = 
						(SportBiathlonShootingConfigItem )event.getItems()[i];
				shotConfigs.put(shotConfig.getCode(), shotConfig);
			}
		}
		if (shotConfigs != null) {
			// The number of distinct codes becomes the shooting count, and rowNumber is always 0.
			// Only 2 or 4 codes produce a table.
			addShootingRows(inflater, group, 0, shotConfigs.size(), shotConfigs);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only logs, then delegates view creation to the base fragment.
		Log.i("TAG AUDIO", "onCreateView info");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Reports an analytics event through logFlurryEvent each time the fragment starts.
		logFlurryEvent("Биатлон: статистика атлета");
	}
}
