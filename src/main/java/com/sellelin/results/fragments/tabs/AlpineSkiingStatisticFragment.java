/*
 * Competitor detail screen for alpine skiing. fillHeader first calls initCourseConfig, which
 * indexes the event's course configs by phase-plus-unit key and sets hasMultipleRuns and
 * showTimeHeader; if there is no config, nothing is drawn. It then adds the title, event row,
 * athlete row and main table. After that it adds either one full statistic block for the first
 * run, or a phase title, summary row and full statistic block for every run. fillIntermediates
 * places a run's intermediate times, differences and speeds into five fixed columns, puts the last
 * intermediate in the finish column and hides the columns that are not used.
 */
package com.sellelin.results.fragments.tabs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportAlpineSkiingCourseConfigItem;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.ODFTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlpineSkiingStatisticFragment extends CompetitorDetailFragment {


	public static CompetitorDetailFragment newInstance(
		ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem, SportOtherEventBaseData eventBaseData,
		SportOtherCompetitorData competitorData, boolean selectionEnabled) {

		final AlpineSkiingStatisticFragment fragment = new AlpineSkiingStatisticFragment();
		final Bundle args = fragment.buildArguments(actionBarInitData, sportTypeItem, eventBaseData, competitorData, selectionEnabled);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Filled by initCourseConfig and read by addFullStatistic; a later put with the same key
	 * replaces the earlier entry.
	 */
	private Map<String, SportAlpineSkiingCourseConfigItem> courseConfigByKey = new HashMap<String, SportAlpineSkiingCourseConfigItem>();
	/**
	 * Set by initCourseConfig, which fillHeader calls before addMainStatisticTable and addRuns
	 * read this flag and showTimeHeader.
	 */
	protected boolean hasMultipleRuns;
	protected boolean showTimeHeader;

	/**
	 * TIME_IDS, DIFF_IDS and SPEED_IDS are parallel arrays: indexes 0 to 3 are intermediates 1 to
	 * 4 and index 4 is the finish. One index selects the time, difference and speed cells of one
	 * column, and the length of 5 caps the intermediate count.
	 */
	private static final int[] TIME_IDS = {
			R.id.textTimeInt1, R.id.textTimeInt2, R.id.textTimeInt3, R.id.textTimeInt4, R.id.textTimeFinish
	};

	private static final int[] DIFF_IDS = {
			R.id.textDiffInt1, R.id.textDiffInt2, R.id.textDiffInt3, R.id.textDiffInt4, R.id.textDiffFinish
	};

	private static final int[] SPEED_IDS = {
			R.id.textSpeedInt1, R.id.textSpeedInt2, R.id.textSpeedInt3, R.id.textSpeedInt4, R.id.textSpeedFinish
	};


	@Override
	protected void fillHeader(LayoutInflater layoutInflater, ViewGroup viewGroup, SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData) {
		boolean valid = initCourseConfig(eventData);
		// With no course config, rootView is left exactly as it was.
		if (!valid) {
			return;
		}

		// Cleared first so that a repeated call rebuilds the screen instead of adding a second
		// copy.
		rootView.removeAllViews();

		View titleView = createTitleDateView(layoutInflater, eventData.getDate(), eventData.getStatus());
		rootView.addView(titleView);

		createEventRow(layoutInflater, viewGroup, R.layout.title_item_sport_other_sub_type_info_statistic, eventData, competitorData);
		createAthleteRow(layoutInflater, viewGroup, competitorData.athlete);
		addMainStatisticTable(layoutInflater, viewGroup);

		// One config shows only the first run. Several configs whose first key matches the title
		// also show only the first run. Several configs with no match show every run.
		if (!hasMultipleRuns || showTimeHeader) {
			JSONArray runArray = competitorData.details.optJSONArray("run");
			if (runArray != null) {
				// Only element 0 is shown, even when the run array has more entries.
				addFullStatistic(layoutInflater, viewGroup, runArray.optJSONObject(0));
			}
		} else {
			addRuns(layoutInflater, viewGroup, competitorData);
		}
	}

	protected boolean initCourseConfig(SportOtherEventBaseData eventData) {
		SportAlpineSkiingCourseConfigItem[] configItems = (SportAlpineSkiingCourseConfigItem[]) eventData.getItems();
		if (configItems == null || configItems.length == 0) {
			return false;
		}
		// Course configs are keyed by phase code followed by event unit code.
		for (int i = 0; i < configItems.length; i++) {
			final SportAlpineSkiingCourseConfigItem item = configItems[i];
			final String txs = item.phase + item.eventUnit;
			courseConfigByKey.put(txs, item);
		}
		// For example, two configs make this true, and then the run dividers and fields in the
		// main table stay visible.
		hasMultipleRuns = configItems.length > 1;
		String txs = configItems[0].phase + configItems[0].eventUnit;
		String eventPhase = ODFTools.getEventPhaseCode(eventData.getTitle());
		String eventUnit = ODFTools.getEventUnitCode(eventData.getTitle());
		String eventPhaseUnit = eventPhase + eventUnit;
		// For example, a first key of "XY" with title codes "X" and "Y" sets this to true.
		showTimeHeader =  txs.contentEquals(eventPhaseUnit);
		return true;
	}

	protected void addRuns(LayoutInflater layoutInflater, ViewGroup viewGroup, SportOtherCompetitorData competitorData) {
		JSONArray runArray = competitorData.details.optJSONArray("run");
		if (runArray == null) {
			return;
		}
		for (int i = 0; i < runArray.length(); i++) {
			JSONObject run = runArray.optJSONObject(i);
			addPhaseTitle(layoutInflater, viewGroup, run);
			addRunRow(layoutInflater, viewGroup,
					R.layout.list_item_sport_alpine_skiing_sub_type_info_run_summary_table,
					i, run);
			addFullStatistic(layoutInflater, viewGroup, run);
		}
	}

	protected void addPhaseTitle(LayoutInflater layoutInflater, ViewGroup viewGroup, JSONObject run) {
		View phaseTitleView = layoutInflater.inflate(R.layout.list_item_sport_alpine_skiing_sub_type_info_phase_title,
				null, false);
		// A null run, or a run with no phase, gives an empty title, because optString returns ""
		// for a missing key.
		String title = run != null ? getPhaseTitle(run.optString("phase")) : "";
		((TextView) phaseTitleView.findViewById(R.id.textTitle)).setText(title);
		viewGroup.addView(phaseTitleView);
	}

	private String getPhaseTitle(String phase) {
		String result = "";
		// Only phases A, B and C have titles; any other value leaves an empty string.
		if (phase.contentEquals("A")) {
			result = getString(R.string.as_combined_phase_a);
		} else if (phase.contentEquals("B")) {
			result = getString(R.string.as_combined_phase_b);
		} else if (phase.contentEquals("C")) {
			result = getString(R.string.as_combined_phase_c);
		}
		return result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("TAG AUDIO", "onCreateView info");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	private void addRunRow(LayoutInflater layoutInflater, ViewGroup viewGroup, int resId, int itemNumber, JSONObject run) {
		View view = layoutInflater.inflate(resId, null, false);
		// The index is zero-based but shown one-based, so i = 0 is displayed as "1".
		String num = "" + (itemNumber + 1);
		((TextView) view.findViewById(R.id.textHeatCurrent)).setText(num);
		// When an irm value is present it goes in the time column, and rank and difference both
		// show "-".
		if (run.has("irm")) {
			((TextView) view.findViewById(R.id.textRankCurrent)).setText("-");
			((TextView) view.findViewById(R.id.textTimeCurrent)).setText(run.optString("irm"));
			((TextView) view.findViewById(R.id.textDiffCurrent)).setText("-");
		} else {
			String rank = run.optString("rank");
			String rankEqual = run.optString("rankEqual");
			// For example, rank "3" with rankEqual "Y" shows "=3". A missing rankEqual comes back
			// as "", so no prefix is added.
			String fullRank = rankEqual.contentEquals("Y") ? "="+rank : rank;
			((TextView) view.findViewById(R.id.textRankCurrent)).setText(fullRank);
			((TextView) view.findViewById(R.id.textTimeCurrent)).setText(run.optString("time", "-"));
			((TextView) view.findViewById(R.id.textDiffCurrent)).setText(run.optString("diff", "-"));
		}
		viewGroup.addView(view);
	}

	private void addMainStatisticTable(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		View view = layoutInflater.inflate(R.layout.list_item_sport_alpine_skiing_sub_type_info_main_statistic_table,
				null, false);
		// With a single run configured, both run dividers and both run fields are hidden.
		if (!hasMultipleRuns) {
			view.findViewById(R.id.runDivider1).setVisibility(View.GONE);
			view.findViewById(R.id.runDivider2).setVisibility(View.GONE);
			view.findViewById(R.id.runField1).setVisibility(View.GONE);
			view.findViewById(R.id.runField2).setVisibility(View.GONE);
		}
		// When the title matches the first config, the time header gets its label and the current
		// run shows "1"; otherwise the run shows "2".
		if (showTimeHeader) {
			((TextView) view.findViewById(R.id.textHeaderTime)).setText(getString(R.string.time));
			((TextView) view.findViewById(R.id.textRunCurrent)).setText("1");
		} else {
			((TextView) view.findViewById(R.id.textRunCurrent)).setText("2");
		}
		// competitor is an inherited field, not the competitorData argument that fillHeader
		// received.
		bindCompetitorTimes(view, competitor);
		viewGroup.addView(view);
	}

	protected void addFullStatistic(LayoutInflater layoutInflater, ViewGroup viewGroup, JSONObject run) {
		if (run == null) {
			return;
		}
		// The key is built exactly as in initCourseConfig, so the run finds the config for its own
		// phase and unit. When there is no match, courseConfig is null and fillIntermediates falls
		// back to the array lengths.
		String txs = run.optString("phase") + run.optString("eventUnit");
		SportAlpineSkiingCourseConfigItem courseConfig = courseConfigByKey.get(txs);
		JSONArray intermediateArray = run.optJSONArray("intermediate");
		JSONArray speedArray = run.optJSONArray("speed");
		View view = layoutInflater.inflate(R.layout.item_sport_alpine_skiing_full_statistic_table, null, false);
		boolean valid = fillIntermediates(view, intermediateArray, speedArray, courseConfig);
		// When the counts are invalid, the inflated view is dropped and nothing is added.
		if (valid) {
			viewGroup.addView(view);
		}
	}

	private boolean fillIntermediates(View view, JSONArray intermediateArray, JSONArray speedArray, SportAlpineSkiingCourseConfigItem item) {
		// The count comes from the config. Only when there is no config or the config holds -1
		// does it come from the intermediate array's length. The speed count below follows the
		// same rule.
		int intermediateCount = item != null ? item.intermediateCount : -1;
		if (intermediateCount == -1 && intermediateArray != null) {
			intermediateCount = intermediateArray.length();
		}
		// Only counts from 2 to 5 fit the layout, so 1 or 6, for example, make the method return
		// false.
		if (intermediateCount < 2 || intermediateCount > TIME_IDS.length) {
			Log.e(getTag(), "Bad config, cannot determine layout");
			return false;
		}

		int speedCount = item != null ? item.speedCount : -1;
		if (speedCount == -1 && speedArray != null) {
			speedCount = speedArray.length();
		}
		// With no speed points, the whole speed row is hidden.
		if (speedCount <= 0) {
			view.findViewById(R.id.speedRow).setVisibility(View.GONE);
		}
		// These checks cascade. A count of 2 hides columns Int2, Int3 and Int4; 3 hides Int3 and
		// Int4; 4 hides Int4; 5 hides none. Int1 and the finish column are always visible.
		if (intermediateCount < 5) {
			hideIntermediate4(view);
		}
		if (intermediateCount < 4) {
			hideIntermediate3(view);
		}
		if (intermediateCount < 3) {
			hideIntermediate2(view);
		}

		// For example, with a count of 3, i = 0 fills Int1, i = 1 fills Int2 and i = 2 fills the
		// finish column, which matches the columns left visible above.
		for (int i = 0; i < intermediateCount; i++) {
			String time;
			String diff;
			String speed = "";
			// Entries missing from the array show "---" for time and difference and a blank speed.
			if (intermediateArray == null || i >= intermediateArray.length()) {
				time = diff = "---";
			} else {
				JSONObject intermediateItem = intermediateArray.optJSONObject(i);
				time = intermediateItem.optString("time", "---");
				diff = intermediateItem.optString("diffRelative", "---");
				int intermediateTx = intermediateItem.optInt("code", -1);
				// The speed code is looked up from the intermediate's code. -1 means this
				// intermediate has no speed point and the speed stays blank; otherwise it shows
				// "---" until a matching speed entry is found.
				int speedTx = item != null ? item.getSpeedCode(intermediateTx) : -1;
				speed = speedTx != -1 ? "---" : "";
				if (speedTx != -1 && speedArray != null) {
					// The whole speed array is scanned, so when several entries share a code the
					// last one wins.
					for (int s = 0; s < speedArray.length(); s++) {
						JSONObject speedJson = speedArray.optJSONObject(s);
						if (speedJson != null && speedJson.optInt("code", -1) == speedTx) {
							speed = speedJson.optString("speed1", "---");
						}
					}
				}
			}
			// The last intermediate always goes into the finish column.
			int columnIndex = i == intermediateCount - 1 ? TIME_IDS.length - 1 : i;
			((TextView) view.findViewById(TIME_IDS[columnIndex])).setText(time);
			((TextView) view.findViewById(DIFF_IDS[columnIndex])).setText(diff);
			((TextView) view.findViewById(SPEED_IDS[columnIndex])).setText(speed);
		}
		return true;
	}

	/**
	 * Each hide helper hides the header, the three dividers and the time, difference and speed
	 * cells of one intermediate column.
	 */
	private void hideIntermediate4(View view) {
		view.findViewById(R.id.headerInt4).setVisibility(View.GONE);
		view.findViewById(R.id.dividerTimeInt4).setVisibility(View.GONE);
		view.findViewById(R.id.dividerDiffInt4).setVisibility(View.GONE);
		view.findViewById(R.id.dividerSpeedInt4).setVisibility(View.GONE);
		view.findViewById(R.id.textTimeInt4).setVisibility(View.GONE);
		view.findViewById(R.id.textDiffInt4).setVisibility(View.GONE);
		view.findViewById(R.id.textSpeedInt4).setVisibility(View.GONE);
	}

	private void hideIntermediate3(View view) {
		view.findViewById(R.id.headerInt3).setVisibility(View.GONE);
		view.findViewById(R.id.dividerTimeInt3).setVisibility(View.GONE);
		view.findViewById(R.id.dividerDiffInt3).setVisibility(View.GONE);
		view.findViewById(R.id.dividerSpeedInt3).setVisibility(View.GONE);
		view.findViewById(R.id.textTimeInt3).setVisibility(View.GONE);
		view.findViewById(R.id.textDiffInt3).setVisibility(View.GONE);
		view.findViewById(R.id.textSpeedInt3).setVisibility(View.GONE);
	}

	private void hideIntermediate2(View view) {
		view.findViewById(R.id.headerInt2).setVisibility(View.GONE);
		view.findViewById(R.id.dividerTimeInt2).setVisibility(View.GONE);
		view.findViewById(R.id.dividerDiffInt2).setVisibility(View.GONE);
		view.findViewById(R.id.dividerSpeedInt2).setVisibility(View.GONE);
		view.findViewById(R.id.textTimeInt2).setVisibility(View.GONE);
		view.findViewById(R.id.textDiffInt2).setVisibility(View.GONE);
		view.findViewById(R.id.textSpeedInt2).setVisibility(View.GONE);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logs a fixed event name each time the fragment starts.
		logFlurryEvent("\u0413\u043e\u0440\u043d\u044b\u0435 \u043b\u044b\u0436\u0438: \u0441\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0430");
	}
}
