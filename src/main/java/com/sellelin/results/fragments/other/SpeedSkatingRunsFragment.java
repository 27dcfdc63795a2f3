/*
 * Detail screen for one competitor when the list marks the event as unit "02". After the shared
 * header and an athlete row, it shows a total time and diff row, then a two-run summary. The
 * summary finds the entries for units "01" and "02" in details.run and shows each run's rank, time
 * and world or Olympic record badges, plus line and pair for the second run. It ends with the lap
 * splits of the run matching the current event's unit code.
 */
package com.sellelin.results.fragments.other;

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
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.ResultFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeedSkatingRunsFragment extends SpeedSkatingInfoBase {

    /**
     * Returns recordIndicators.recordIndicator, or null when the run object or either level is
     * missing, so callers skip the badge scan.
     */
    private JSONArray getRecordIndicators(JSONObject jsonObject) {
        JSONArray indicators;
        if (jsonObject != null) {
            JSONObject obj = jsonObject.optJSONObject("recordIndicators");
            if (obj != null) {
                indicators = obj.optJSONArray("recordIndicator");
                return indicators;
            } else return null;
        }
        return null;
    }

    /**
     * Uses the same fields as the pursuit total: nickname when verified, country otherwise, with
     * the result field as the total diff.
     */
    private void addSecondRunRow(LayoutInflater layoutInflater, ViewGroup rootView, SportOtherCompetitorData competitorData) {
        final View secondRunRow = layoutInflater.inflate(R.layout.list_item_sport_speed_skating_sub_type_info_second_run_main_statistic_table, null, false);
        if (competitorData.verified) {
            ((TextView) secondRunRow.findViewById(R.id.textTimeTotal)).setText(competitorData.nickname);
        } else {
            ((TextView) secondRunRow.findViewById(R.id.textTimeTotal)).setText(competitorData.country);
        }
        ((TextView) secondRunRow.findViewById(R.id.textDiffTotal)).setText(competitorData.result);

        rootView.addView(secondRunRow);
    }

    public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData,
                                                       SportTypeItem sportTypeItem,
                                                       SportOtherEventBaseData eventBaseData,
                                                       SportOtherCompetitorData competitorData,
                                                       boolean fullWidth) {
        SpeedSkatingRunsFragment fr = new SpeedSkatingRunsFragment();
        fr.setArguments(fr.buildArguments(actionBarInitData, sportTypeItem, eventBaseData, competitorData, fullWidth));
        return fr;
    }

    /**
     * Both runs start with hidden badges and dash placeholders. Each is filled only from what its
     * entry provides, so a missing run still produces a full table of dashes.
     */
    private void addRunsSummary(LayoutInflater layoutInflater, ViewGroup rootView, JSONArray jsonArray) {
        final View runsSummaryView = layoutInflater.inflate(R.layout.list_item_sport_speed_skating_sub_type_info_runs_summary_table, null, false);
        JSONObject firstRunObject = findObjectByUnit(jsonArray, "01");
        String rankFirstRun;
        String timeFirstRun;
        boolean isWRFirstRun = false;
        boolean isORFirstRun = false;
        // Rank and time need the result object; without it both fall back to "-".
        if (firstRunObject != null && firstRunObject.optJSONObject("result") != null) {
            rankFirstRun = ResultFormatter.getRank(firstRunObject.optJSONObject("result"));
            timeFirstRun = firstRunObject.optJSONObject("result").optString("time", "-");
        } else {
            rankFirstRun = "-";
            timeFirstRun = "-";
        }
        // Badges are scanned even when the run has no result, because indicators sit on the run
        // object itself.
        JSONArray indicators = getRecordIndicators(firstRunObject);
        if (indicators != null) {
            // Only "WR" and "OR" are recognised; other record types are ignored, and repeated
            // entries just set the same flag again.
            for (int i = 0; i < indicators.length(); i++) {
                JSONObject indicator = indicators.optJSONObject(i);
                String type = indicator.optString("recordType");
                if (type.contentEquals("WR")) {
                    isWRFirstRun = true;
                } else if (type.contentEquals("OR")) {
                    isORFirstRun = true;
                }
            }
        }

        String line = "-";
        String pair = "-";
        String rankSecondRun;
        String timeSecondRun;
        boolean isWRSecondRun = false;
        boolean isORSecondRun = false;
        JSONObject secondRunObject = findObjectByUnit(jsonArray, "02");
        // Line and pair are read from the run entry even when its result is missing.
        if (secondRunObject != null) {
            line = secondRunObject.optString("line", "-");
            pair = secondRunObject.optString("pair", "-");
            JSONObject resultObject = secondRunObject.optJSONObject("result");
            if (resultObject != null) {
                rankSecondRun = ResultFormatter.getRank(resultObject);
                // As in the first-run view, an irm value takes the place of the time.
                if (resultObject.has("irm")) {
                    timeSecondRun = resultObject.optString("irm");
                } else {
                    timeSecondRun = resultObject.optString("time", "-");
                }
            } else {
                rankSecondRun = "-";
                timeSecondRun = "-";
            }
        } else {
            rankSecondRun = "-";
            timeSecondRun = "-";
        }
        indicators = getRecordIndicators(secondRunObject);
        if (indicators != null) {
            for (int i = 0; i < indicators.length(); i++) {
                JSONObject indicator = indicators.optJSONObject(i);
                String type = indicator.optString("recordType");
                if (type.contentEquals("WR")) {
                    isWRSecondRun = true;
                } else if (type.contentEquals("OR")) {
                    isORSecondRun = true;
                }
            }
        }

        ((TextView) runsSummaryView.findViewById(R.id.textRankRun1)).setText(rankFirstRun);
        ((TextView) runsSummaryView.findViewById(R.id.textTimeRun1)).setText(timeFirstRun);
        // GONE, not INVISIBLE, so a run with no record leaves no blank space for the badge.
        runsSummaryView.findViewById(R.id.recordWRRun1).setVisibility(isWRFirstRun ? View.VISIBLE : View.GONE);
        runsSummaryView.findViewById(R.id.recordORRun1).setVisibility(isORFirstRun ? View.VISIBLE : View.GONE);

        ((TextView) runsSummaryView.findViewById(R.id.textRankRun2)).setText(rankSecondRun);
        ((TextView) runsSummaryView.findViewById(R.id.textTimeRun2)).setText(timeSecondRun);
        ((TextView) runsSummaryView.findViewById(R.id.textLineRun2)).setText(line);
        ((TextView) runsSummaryView.findViewById(R.id.textPairRun2)).setText(pair);
        runsSummaryView.findViewById(R.id.recordWRRun2).setVisibility(isWRSecondRun ? View.VISIBLE : View.GONE);
        runsSummaryView.findViewById(R.id.recordORRun2).setVisibility(isORSecondRun ? View.VISIBLE : View.GONE);

        rootView.addView(runsSummaryView);
    }

    @Override
    protected void fillHeader(LayoutInflater li, ViewGroup container, SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData) {
        // Rows are added in this order: title and summary from the base, then the athlete, totals,
        // the runs summary and the splits.
        super.fillHeader(li, container, eventData, competitorData);
        createAthleteRow(li, container, competitorData.athlete);
        addSecondRunRow(li, container, competitorData);
        final JSONArray runArray = competitorData.details.optJSONArray("run");
        addRunsSummary(li, container, runArray);
        // For example, a title whose unit code is "02" shows the second run's laps here. A missing
        // result skips the splits entirely.
        JSONObject lapObject = findObjectByUnit(runArray, ODFTools.getEventUnitCode(eventData.getTitle()));
        if (lapObject != null && lapObject.optJSONObject("result") != null) {
            addSplitRows(li, container, lapObject.optJSONObject("result").optJSONArray("lap"));
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Конькобежный спорт: результаты. личный зачет");
    }
}
