/*
 * Detail screen for one competitor in a combined event; CombinedItemClickListener opens it when
 * the phase code is not A. fillHeader clears rootView, adds the date/status title and the event
 * row, then branches on isStandardEvent. Standard events get the overall cross total, a jump
 * summary, and one row per athlete that pairs details.jump.athlete[i] with
 * details.cross.athlete[i]. Other events get the athlete row, the cross total read from time
 * rather than timeTotal, and a jump summary. All values come from competitor.details, with dashes
 * for anything missing.
 */
package com.sellelin.results.fragments.combined;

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

public class IndividualStatsFragment extends CompetitorDetailFragment {

    /**
     * Built the same way as CommandStatsFragment.newInstance; only the concrete class differs.
     */
    public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData,
                                                       SportTypeItem sportType,
                                                       SportOtherEventBaseData eventData,
                                                       SportOtherCompetitorData competitor,
                                                       boolean detailsInline) {
        final IndividualStatsFragment fragment = new IndividualStatsFragment();
        fragment.setArguments(fragment.buildArguments(actionBarInitData, sportType, eventData, competitor, detailsInline));
        return fragment;
    }

    @Override
    protected void fillHeader(LayoutInflater layoutInflater,
                              ViewGroup container,
                              SportOtherEventBaseData eventData,
                              SportOtherCompetitorData competitor) {
        // Clearing rootView first keeps a repeated call from stacking a second title.
        rootView.removeAllViews();
        rootView.addView(createTitleDateView(layoutInflater, eventData.getDate(), eventData.getStatus()));
        createEventRow(layoutInflater, container, R.layout.title_item_sport_other_sub_type_info_statistic, eventData, competitor);

        final boolean standardEvent = ODFTools.isStandardEvent(eventData.getTitle());
        // Standard events get the team breakdown, all others a single athlete.
        if (standardEvent) {
            addAllRaceStats(layoutInflater, container);
        } else {
            addIndividualRaceStats(layoutInflater, container);
        }
    }

    /**
     * Team path: the overall cross total read from the timeTotal key, the jump summary, then
     * athlete rows in array order.
     */
    private void addAllRaceStats(LayoutInflater layoutInflater, ViewGroup container) {
        View tableView = layoutInflater.inflate(
                R.layout.list_item_sport_combined_sub_type_info_all_race_statistic_table,
                null,
                false
        );
        // competitor.details must be non-null; a missing cross or jump object only turns the
        // matching cells into dashes.
        bindTotalTime(tableView, competitor.details.optJSONObject("cross"), true);
        container.addView(tableView);

        View jumpView = layoutInflater.inflate(
                R.layout.list_item_sport_combined_sub_type_info_command_race_jump_summary_table,
                null,
                false
        );
        bindTotalRow(jumpView, competitor.details.optJSONObject("jump"));
        container.addView(jumpView);

        JSONObject jumpDetails = competitor.details.optJSONObject("jump");
        // optJSONArray returns null when the key is absent or not an array, which skips the row
        // loop below.
        JSONArray athleteJumpArray = jumpDetails != null ? jumpDetails.optJSONArray("athlete") : null;

        JSONObject crossResultDetails = competitor.details.optJSONObject("cross");
        JSONArray athleteCrossArray = crossResultDetails != null ? crossResultDetails.optJSONArray("athlete") : null;
        // Loaded once and shared by every row.
        Set<String> loadFavoriteAthleteIds = ApiHelper.loadFavoriteAthleteIds(getActivity());

        // Rows are built only when both arrays exist, and the row count comes from the jump array.
        // A shorter cross array gives null athleteData for the extra positions, whose time cells
        // then show dashes. For example, three jump entries and two cross entries give three rows,
        // and the third has dashed team and personal times.
        if (athleteJumpArray != null && athleteCrossArray != null) {
            int count_athlete = athleteJumpArray.length();
            for (int index = 0; index < count_athlete; index++) {

                JSONObject jumpResultData = athleteJumpArray.optJSONObject(index);
                JSONObject athleteData = athleteCrossArray.optJSONObject(index);

                addRaceStatsRow(layoutInflater, container, jumpResultData, athleteData, loadFavoriteAthleteIds);
            }
        }
    }

    /**
     * The player row is built from the cross entry, not the jump entry.
     */
    private void addRaceStatsRow(LayoutInflater layoutInflater, ViewGroup container, JSONObject jumpResultData, JSONObject athleteData, Set<String> loadFavoriteAthleteIds) {
        createPlayerRow(layoutInflater, container, athleteData, loadFavoriteAthleteIds);

        View athleteView = layoutInflater.inflate(
                R.layout.list_item_sport_combined_sub_type_info_command_race_statistic_table,
                null,
                false
        );
        bindTimeRanks(athleteView, jumpResultData, athleteData);
        container.addView(athleteView);
    }

    /**
     * Uses the same score precedence as the team jump table: irm, then IRF when sJ_IRF is Y,
     * otherwise pointsTotal. Diff and rank are filled only in the pointsTotal case, so an irm or
     * IRF result shows dashes beside it.
     */
    private void bindTotalRow(View view, JSONObject jumpData) {
        String score = "-";
        String irm_point_diff = "-";
        String irm_point_rank = "-";

        if (jumpData != null) {
            if (jumpData.has("irm")) {
                score = jumpData.optString("irm");
            } else {
                String sJIRF = jumpData.optString("sJ_IRF");
                boolean irf = sJIRF.contentEquals("Y");
                if (irf) {
                    score = "IRF";
                } else {
                    score = jumpData.optString("pointsTotal", "-");

                    irm_point_diff = jumpData.optString("diff", "-");
                    irm_point_rank = ResultFormatter.getRank(jumpData);
                }
            }
        }

        ((TextView) view.findViewById(R.id.textScoreTotal)).setText(score);
        ((TextView) view.findViewById(R.id.textDiffTotal)).setText(irm_point_diff);
        ((TextView) view.findViewById(R.id.textRankTotal)).setText(irm_point_rank);
    }

    /**
     * Team time, diff and rank come from the cross entry itself, the personal ones from its leg
     * object, and the jump points from the matching jump entry. For example,
     * {"time":"1:12:03.4","leg":{"time":"24:10.2"}} puts the first time in textTimeTeam and the
     * second in textTimePerson.
     */
    private void bindTimeRanks(View view, JSONObject jumpResultData, JSONObject athleteData) {
        String time_total = "-";
        String diff_total = "-";
        String rank_total = "-";

        if (athleteData != null) {
            time_total = athleteData.optString("time", "-");
            diff_total = athleteData.optString("diff", "-");
            rank_total = ResultFormatter.getRank(athleteData);
        }

        String jump = "-";
        if (jumpResultData != null) {
            jump = jumpResultData.optString("pointsTotal", "-");
        }

        String time_person = "-";
        String diff_person = "-";
        String rank_person = "-";

        if (athleteData != null) {
            JSONObject leg = athleteData.optJSONObject("leg");
            if (leg != null) {
                time_person = leg.optString("time", "-");
                diff_person = leg.optString("diff", "-");
                rank_person = ResultFormatter.getRank(leg);
            }
        }

        ((TextView) view.findViewById(R.id.textJumpPoints)).setText(jump);

        ((TextView) view.findViewById(R.id.textTimeTeam)).setText(time_total);
        ((TextView) view.findViewById(R.id.textDiffTeam)).setText(diff_total);
        ((TextView) view.findViewById(R.id.textRankTeam)).setText(rank_total);

        ((TextView) view.findViewById(R.id.textTimePerson)).setText(time_person);
        ((TextView) view.findViewById(R.id.textDiffPerson)).setText(diff_person);
        ((TextView) view.findViewById(R.id.textRankPerson)).setText(rank_person);
    }

    /**
     * The timeTotal flag picks which key holds the time: true reads timeTotal (team path), false
     * reads time (individual path). An irm value takes the time cell's place and leaves diff and
     * rank as dashes.
     */
    private void bindTotalTime(View view, JSONObject competitorDetails, boolean timeTotal) {
        String time_total = "-";
        String diff_total = "-";
        String rank_total = "-";

        if (competitorDetails != null) {
            if (competitorDetails.has("irm")) {
                time_total = competitorDetails.optString("irm");
            } else {
                String timeKey = timeTotal ? "timeTotal" : "time";
                time_total = competitorDetails.optString(timeKey, "-");
                diff_total = competitorDetails.optString("diff", "-");
                rank_total = ResultFormatter.getRank(competitorDetails);
            }
        }

        ((TextView) view.findViewById(R.id.textTimeTotal)).setText(time_total);
        ((TextView) view.findViewById(R.id.textDiffTotal)).setText(diff_total);
        ((TextView) view.findViewById(R.id.textRankTotal)).setText(rank_total);
    }

    /**
     * Individual path: the athlete row, the cross total read from its time key, then a jump
     * summary with its own layout; no per-judge table is shown.
     */
    private void addIndividualRaceStats(LayoutInflater layoutInflater, ViewGroup container) {

        createAthleteRow(layoutInflater, container, competitor.athlete);

        View totalView = layoutInflater.inflate(R.layout.list_item_sport_combined_sub_type_info_all_race_statistic_table,
                null,
                false
        );

        bindTotalTime(totalView, competitor.details.optJSONObject("cross"), false);
        container.addView(totalView);


        View jumpView = layoutInflater.inflate(
                R.layout.list_item_sport_combined_sub_type_info_individual_race_jump_summary_table,
                null,
                false);

        bindTotalRow(jumpView, competitor.details.optJSONObject("jump"));
        container.addView(jumpView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same analytics label as the results list and CommandStatsFragment.
        logFlurryEvent("Двоеборье: результаты");
    }
}
