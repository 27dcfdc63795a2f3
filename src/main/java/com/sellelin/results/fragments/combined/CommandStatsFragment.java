/*
 * Detail screen for one competitor in a combined event; CombinedItemClickListener opens it when
 * the event's phase code is A. fillHeader clears rootView, adds the date/status title and the
 * event row, then branches on isStandardEvent. Standard events get a team jump table, plus a
 * player row and a full jump table for each entry of details.jump.athlete. Other events get the
 * athlete row, a times and jump summary table, and the judges table. Every value comes from the
 * competitor.details JSON, and any missing field shows as a dash.
 */
package com.sellelin.results.fragments.combined;

import android.graphics.Color;
import android.graphics.Paint;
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

public class CommandStatsFragment extends CompetitorDetailFragment {

    /**
     * Score cells of the team table, filled by athlete position: athlete 0 goes to textScore1,
     * athlete 1 to textScore2, and so on.
     */
    private static final int[] scoreIds = {
            R.id.textScore1,
            R.id.textScore2,
            R.id.textScore3,
            R.id.textScore4,
    };

    /**
     * Five judge slots per jump; judge i's country goes to judgeCodeIds[i] and its points to
     * judgePointIds[i].
     */
    private static final int[] judgeCodeIds = {
            R.id.textJudgeCode1,
            R.id.textJudgeCode2,
            R.id.textJudgeCode3,
            R.id.textJudgeCode4,
            R.id.textJudgeCode5,
    };

    private static final int[] judgePointIds = {
            R.id.textJudgePoints1,
            R.id.textJudgePoints2,
            R.id.textJudgePoints3,
            R.id.textJudgePoints4,
            R.id.textJudgePoints5,
    };

    /**
     * Builds the team table, then walks details.jump.athlete once. For each athlete it writes the
     * score into the table and appends that athlete's own rows below, so rows appear in array
     * order.
     */
    private void addCommandJumpStats(LayoutInflater layoutInflater, ViewGroup container) {
        View tableView = layoutInflater.inflate(
                R.layout.list_item_sport_combined_sub_type_info_command_jump_statistic_table,
                null,
                false
        );
        TextView textViewTotalScore = (TextView) tableView.findViewById(R.id.textScoreTotal);
        // The textScoreTotal cell shows the competitor's country.
        textViewTotalScore.setText(competitor.country);
        container.addView(tableView);

        // details is used directly, so competitor.details must be non-null; a missing jump object
        // or athlete array simply skips the loop.
        JSONObject details = competitor.details;
        JSONObject jumpDetails = details.optJSONObject("jump");
        JSONArray athleteArray = jumpDetails != null ? jumpDetails.optJSONArray("athlete") : null;
        // Favourite ids are loaded once and shared by every player row built in the loop.
        Set<String> loadFavoriteAthleteIds = ApiHelper.loadFavoriteAthleteIds(getActivity());
        for (int index = 0; athleteArray != null && index < athleteArray.length(); index++) {

            JSONObject athleteJsonObject = athleteArray.optJSONObject(index);

            // Score precedence: an irm value comes first, then IRF when sJ_IRF equals Y, otherwise
            // pointsTotal. For example, {"sJ_IRF":"N","pointsTotal":"118.5"} shows 118.5. A
            // missing sJ_IRF reads as an empty string, so it never matches Y, and a null entry
            // stays a dash.
            String score = "-";
            if (athleteJsonObject != null) {
                if (athleteJsonObject.has("irm")) {
                    score = athleteJsonObject.optString("irm");
                } else {
                    String sJIRF = athleteJsonObject.optString("sJ_IRF");
                    boolean irf = sJIRF.contentEquals("Y");
                    if (irf) {
                        score = "IRF";
                    } else {
                        score = athleteJsonObject.optString("pointsTotal", "-");
                    }
                }
            }

            TextView textViewScore = (TextView) tableView.findViewById(scoreIds[index]);
            textViewScore.setText(score);

            // Called even for a null entry; the summary and judge binders then fill their cells
            // with dashes.
            addCommandStats(layoutInflater, container, athleteJsonObject, loadFavoriteAthleteIds);
        }
    }

    /**
     * Fills speed, length and length points from one jump object, or dashes in all three when it
     * is null. Used by the individual table and by each team athlete row.
     */
    private void bindJumpSummary(View view, JSONObject jumpData) {
        if (jumpData != null) {
            String speed = jumpData.optString("speed", "-");
            String length = jumpData.optString("length", "-");
            String lengthPoints = jumpData.optString("lengthPoints", "-");

            ((TextView) view.findViewById(R.id.textSpeed)).setText(speed);
            ((TextView) view.findViewById(R.id.textLength)).setText(length);
            ((TextView) view.findViewById(R.id.textLengthPoints)).setText(lengthPoints);
        } else {
            ((TextView) view.findViewById(R.id.textSpeed)).setText("-");
            ((TextView) view.findViewById(R.id.textLength)).setText("-");
            ((TextView) view.findViewById(R.id.textLengthPoints)).setText("-");
        }
    }

    /**
     * Fills the five judge slots, then gate, wind, totals and the group rank. optJSONObject
     * returns null past the end of the array, so a jump with three judges shows dashes in slots
     * four and five.
     */
    private void bindJudges(View rowView, JSONObject jumpDetails, boolean standardEvent) {

        JSONArray judgesArray = null;
        if (jumpDetails != null) {
            judgesArray = jumpDetails.optJSONArray("judges");
        }

        for (int index = 0; index < judgeCodeIds.length; index++) {

            String textCode = "-";
            String textPoints = "-";
            boolean judgeCross = false;

            JSONObject jsonObject = null;
            if (judgesArray != null) {
                jsonObject = judgesArray.optJSONObject(index);
            }

            if (jsonObject != null) {
                textCode = jsonObject.optString("country", "-");
                textPoints = jsonObject.optString("points", "-");
                // When judge_Cross equals Y, that judge's points are drawn struck through and in a
                // lighter color.
                judgeCross = jsonObject.optString("judge_Cross").contentEquals("Y");
            }

            TextView textViewCode = (TextView) rowView.findViewById(judgeCodeIds[index]);
            textViewCode.setText(textCode);

            TextView textViewPoints = (TextView) rowView.findViewById(judgePointIds[index]);
            // Strike-through is only ever added, never cleared; both callers pass a freshly
            // inflated row.
            if (judgeCross) {
                textViewPoints.setPaintFlags(textViewPoints.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                textViewPoints.setTextColor(Color.parseColor("#6fa8bf"));
            }
            textViewPoints.setText(textPoints);
        }

        if (jumpDetails != null) {
            String judges1 = jumpDetails.optString("judges1", "-");
            String gate = jumpDetails.optString("sJ_GATE", "-");
            String gatePoints = jumpDetails.optString("sJ_COMP_GATE", "-");
            String wind = jumpDetails.optString("sJ_TANG_WIND", "-");
            String windPoints = jumpDetails.optString("sJ_COMP_WIND", "-");
            String pointsTotal = jumpDetails.optString("sJ_COMP_TOTAL", "-");

            ((TextView) rowView.findViewById(R.id.textJudgePointsTotal)).setText(judges1);
            ((TextView) rowView.findViewById(R.id.textGate)).setText(gate);
            ((TextView) rowView.findViewById(R.id.textGatePoints)).setText(gatePoints);
            ((TextView) rowView.findViewById(R.id.textWind)).setText(wind);
            ((TextView) rowView.findViewById(R.id.textWindPoints)).setText(windPoints);
            ((TextView) rowView.findViewById(R.id.textPointsTotal)).setText(pointsTotal);

            // Team rows (standardEvent true) rank by group_Rank with group_RankEqual; the
            // individual table uses the plain rank from ResultFormatter.getRank.
            String rank;
            if (standardEvent) {
                rank = ResultFormatter.formatRank(jumpDetails, "group_Rank", "group_RankEqual");
            } else {
                rank = ResultFormatter.getRank(jumpDetails);
            }

            ((TextView) rowView.findViewById(R.id.textRankGroup)).setText(rank);
        } else {
            ((TextView) rowView.findViewById(R.id.textJudgePointsTotal)).setText("-");
            ((TextView) rowView.findViewById(R.id.textGate)).setText("-");
            ((TextView) rowView.findViewById(R.id.textGatePoints)).setText("-");
            ((TextView) rowView.findViewById(R.id.textWind)).setText("-");
            ((TextView) rowView.findViewById(R.id.textWindPoints)).setText("-");
            ((TextView) rowView.findViewById(R.id.textPointsTotal)).setText("-");
            ((TextView) rowView.findViewById(R.id.textRankGroup)).setText("-");
        }
    }

    /**
     * detailsInline goes to buildArguments; CombinedItemClickListener passes the owner's
     * medalEventFlag for it.
     */
    public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData,
                                                       SportTypeItem sportType,
                                                       SportOtherEventBaseData eventData,
                                                       SportOtherCompetitorData competitor,
                                                       boolean detailsInline) {
        final CommandStatsFragment fragment = new CommandStatsFragment();
        fragment.setArguments(fragment.buildArguments(actionBarInitData, sportType, eventData, competitor, detailsInline));
        return fragment;
    }

    @Override
    protected void fillHeader(LayoutInflater layoutInflater,
                              ViewGroup container,
                              SportOtherEventBaseData eventData,
                              SportOtherCompetitorData competitor) {
        rootView.removeAllViews();
        // Clearing rootView first keeps a repeated fillHeader call from stacking a second title.
        rootView.addView(createTitleDateView(layoutInflater, eventData.getDate(), eventData.getStatus()));
        createEventRow(layoutInflater, container, R.layout.title_item_sport_other_sub_type_info_statistic, eventData, competitor);

        // Standard events are shown as a team breakdown, all others as a single athlete.
        final boolean standardEvent = ODFTools.isStandardEvent(eventData.getTitle());

        if (standardEvent) {
            addCommandJumpStats(layoutInflater, container);
        } else {
            addIndividualStats(layoutInflater, container);
        }

    }

    /**
     * Individual path: the athlete row, then a table with competitor times and the jump summary,
     * then the full judges table ranked without group fields.
     */
    private void addIndividualStats(LayoutInflater layoutInflater, ViewGroup container) {
        createAthleteRow(layoutInflater, container, competitor.athlete);

        JSONObject crossResultsData = competitor.details;
        JSONObject jumpDetails = crossResultsData.optJSONObject("jump");

        // Inflated with a null parent, so the XML root's layout_ attributes are ignored, and
        // addView gives the view the container's default layout parameters.
        View tableView = layoutInflater.inflate(
                R.layout.list_item_sport_combined_sub_type_info_individual_jump_statistic_table,
                null,
                false
        );

        bindCompetitorTimes(tableView, competitor);

        bindJumpSummary(tableView, jumpDetails);

        container.addView(tableView);

        View rowView = layoutInflater.inflate(
                R.layout.list_item_sport_combined_sub_type_info_individual_jump_full_table,
                null,
                false
        );

        bindJudges(rowView, jumpDetails, false);

        container.addView(rowView);
    }

    /**
     * Appends one team member's player row and full jump table. jumpDetails is one entry of
     * details.jump.athlete and supplies both the summary fields and its own judges array.
     */
    private void addCommandStats(LayoutInflater layoutInflater, ViewGroup container, JSONObject jumpDetails, Set<String> loadFavoriteAthleteIds) {
        createPlayerRow(layoutInflater, container, jumpDetails, loadFavoriteAthleteIds);

        View rowView = layoutInflater.inflate(
                R.layout.list_item_sport_combined_sub_type_info_command_jump_full_table,
                null,
                false
        );

        bindJumpSummary(rowView, jumpDetails);

        bindJudges(rowView, jumpDetails, true);


        container.addView(rowView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs the same analytics label as the combined results list.
        logFlurryEvent("Двоеборье: результаты");
    }
}
