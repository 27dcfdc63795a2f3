/*
 * Builds the competitor statistics screen for an alpine skiing event by overriding fillHeader of
 * the inherited statistic fragment. For event code 190 it shows a run table and, once the event is
 * completed, a three-column summary of run times and ranks read from the competitor's run JSON
 * array. For other events initCourseConfig must succeed first; then the screen shows a main
 * statistic row, followed either by per-run rows or by a full statistic for the first run.
 */
package com.sellelin.results.fragments.alpine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.fragments.tabs.AlpineSkiingStatisticFragment;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.ResultFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlpineSkiingStatisticsFragment extends AlpineSkiingStatisticFragment {

    /**
     * Parallel to rankIntIds: index i holds the time cell for run i+1, and the summary loop runs
     * over this array's length, so both arrays must stay the same size.
     */
    private static final int[] timeIntIds = new int[] {
            R.id.textTimeInt1,
            R.id.textTimeInt2,
            R.id.textTimeInt3
    };

    private static final int[] rankIntIds = new int[] {
            R.id.textRankInt1,
            R.id.textRankInt2,
            R.id.textRankInt3
    };

    public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, SportOtherEventBaseData eventData, SportOtherCompetitorData item, boolean expanded) {
        AlpineSkiingStatisticsFragment fragment = new AlpineSkiingStatisticsFragment();
        Bundle args = fragment.buildArguments(actionBarInitData, sportType, eventData, item, expanded);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each column starts at "-" for time and rank. With a runs array of two objects, the third
     * column stays "-" because optJSONObject returns null past the end; a null array leaves all
     * three columns as "-".
     */
    private void addSummaryTable(LayoutInflater inflater, ViewGroup group, JSONArray runs) {
        View statisticView = inflater.inflate(R.layout.list_item_para_sport_alpine_skiing_snowboard_summary_table, null, false);
        ((TextView)statisticView.findViewById(R.id.headerInt1)).setText(getString(R.string.race) + " 1");
        ((TextView)statisticView.findViewById(R.id.headerInt2)).setText(getString(R.string.race) + " 2");
        ((TextView)statisticView.findViewById(R.id.headerInt3)).setText(getString(R.string.race) + " 3");
        for (int i = 0; i < timeIntIds.length; ++i) {
            String irm = "-";
            String rank = "-";
            JSONObject runData = null;

            if (runs != null) {
                runData = runs.optJSONObject(i);
            }

            if (runData != null) {
                // A present irm key takes the place of the time; with neither key the cell shows
                // "-".
                irm = runData.has("irm") ? runData.optString("irm") : runData.optString("time", "-");
                rank = ResultFormatter.getRank(runData);
            }
            ((TextView)statisticView.findViewById(timeIntIds[i])).setText(irm);
            ((TextView)statisticView.findViewById(rankIntIds[i])).setText(rank);
        }
        group.addView(statisticView);
    }

    /**
     * Times are bound from the competitor field, not from a parameter, so that field must be set
     * before this runs; the class cell gets the athlete's coach value.
     */
    private void addRowFromLayout(LayoutInflater inflater, ViewGroup group, int resId) {
        View statisticView = inflater.inflate(resId, null, false);
        bindCompetitorTimes(statisticView, competitor);
        TextView nameView = (TextView) statisticView.findViewById(R.id.textClass);
        nameView.setText(competitor.athlete.getCoach());
        group.addView(statisticView);
    }

    private void addRunTable(LayoutInflater inflater, ViewGroup group, SportOtherEventBaseData eventData, SportOtherCompetitorData competitor) {
        View statisticView = inflater.inflate(R.layout.list_item_para_sport_alpine_skiing_snowboard_race_table, null, false);

        // A completed event hides the run columns and shows the result in the diff cell under the
        // best-of-two-runs header. Otherwise the diff columns are hidden and the comment goes in
        // the run cell under the time header.
        if (eventData.getStatus() == EventStatus.COMPLETED) {
            statisticView.findViewById(R.id.runField1).setVisibility(View.GONE);
            statisticView.findViewById(R.id.runField2).setVisibility(View.GONE);
            statisticView.findViewById(R.id.runDivider1).setVisibility(View.GONE);
            statisticView.findViewById(R.id.runDivider2).setVisibility(View.GONE);
            TextView timeHeader = ((TextView)statisticView.findViewById(R.id.textHeaderTime));
            timeHeader.setText(getString(R.string.para_sbx_best_2_runs));
            ((TextView)statisticView.findViewById(R.id.textDiff)).setText(competitor.result);
        }
        else {
            statisticView.findViewById(R.id.diffField1).setVisibility(View.GONE);
            statisticView.findViewById(R.id.diffField2).setVisibility(View.GONE);
            statisticView.findViewById(R.id.diffDivider1).setVisibility(View.GONE);
            statisticView.findViewById(R.id.diffDivider2).setVisibility(View.GONE);
            ((TextView)statisticView.findViewById(R.id.textHeaderTime)).setText(getString(R.string.time));
            ((TextView)statisticView.findViewById(R.id.textRun)).setText(competitor.comment);

        }

        // The time cell shows the nickname for a verified competitor and the country otherwise.
        if (competitor.verified) {
            ((TextView) statisticView.findViewById(R.id.textTime)).setText(competitor.nickname);
        }
        else {
            ((TextView) statisticView.findViewById(R.id.textTime)).setText(competitor.country);
        }

        ((TextView)statisticView.findViewById(R.id.textClass)).setText(competitor.athlete.getCoach());

        group.addView(statisticView);
    }

    @Override
    protected void fillHeader(LayoutInflater inflater, ViewGroup container, SportOtherEventBaseData event, SportOtherCompetitorData competitor) {
        boolean is190 = !ODFTools.getEventCode(event.getTitle()).contentEquals("190") ? false : true;

        // When the event is not 190 and initCourseConfig fails, nothing is rebuilt and the current
        // views stay.
        if (is190 || initCourseConfig(event)) {

            // Clears earlier content so that repeated calls don't duplicate the date title; the
            // rows that follow are added to container.
            rootView.removeAllViews();

            rootView.addView(createTitleDateView(inflater, event.getDate(), event.getStatus()));

            createEventRow(inflater, container, R.layout.title_item_sport_other_sub_type_info_statistic, event, competitor);

            createAthleteRow(inflater, container, competitor.athlete);

            if (is190) {
                addRunTable(inflater, container, event, competitor);
                if (event.getStatus() == EventStatus.COMPLETED) {
                    addSummaryTable(inflater, container, competitor.details.optJSONArray("run"));
                }
            }
            else {
                addRowFromLayout(inflater, container, R.layout.list_item_para_sport_alpine_skiing_sub_type_info_main_statistic_table);

                // Per-run rows need multiple runs and no time header; otherwise only the first run
                // object, if the array exists, is shown in full.
                if (hasMultipleRuns && !showTimeHeader) {
                    addRuns(inflater, container, competitor);
                } else {
                    JSONArray tempRuns = competitor.details.optJSONArray("run");
                    if (tempRuns != null) {
                        addFullStatistic(inflater, container, tempRuns.optJSONObject(0));
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Горные лыжи: статистика");
    }
}
