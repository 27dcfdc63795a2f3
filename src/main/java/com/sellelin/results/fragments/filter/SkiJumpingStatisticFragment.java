/*
 * Shared base for the ski jumping competitor detail screens. fillHeader clears the content, adds
 * the title/date and event rows, and derives teamEvent and eventUnitCode from the event title.
 * Subclasses call it first and then append tables with the helpers here. The helpers read a round
 * or athlete JSON object and fill in speed, length, five judges, gate, wind and totals. They write
 * "-" wherever the object or a field is missing, so a table can be drawn without data.
 */
package com.sellelin.results.fragments.filter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.api.ApiHelper;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.ResultFormatter;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkiJumpingStatisticFragment extends CompetitorDetailFragment {
    /**
     * Score cells of the pre-final team table. addJumpRows indexes them by athlete position, which
     * gives cells for four athletes.
     */
    private final static int[] scoreViewIds = {R.id.textScore1, R.id.textScore2, R.id.textScore3, R.id.textScore4};
    /**
     * Paired by index with judgePointsViewIds. The judge loop in bindJudgesAndTotals runs over all
     * five entries.
     */
    private final static int[] judgeCodeViewIds = {R.id.textJudgeCode1, R.id.textJudgeCode2, R.id.textJudgeCode3, R.id.textJudgeCode4, R.id.textJudgeCode5};
    private final static int[] judgePointsViewIds = {R.id.textJudgePoints1, R.id.textJudgePoints2, R.id.textJudgePoints3, R.id.textJudgePoints4, R.id.textJudgePoints5};

    /**
     * Both are set by fillHeader and read by subclasses and by addShortJump and addFullJump. They
     * are unset until fillHeader has run.
     */
    protected String eventUnitCode;
    protected boolean teamEvent;

    /**
     * Precedence: a null object gives "-"; otherwise irm, then "IRF" when sJ_IRF is "Y", then
     * pointsTotal, then "-". Example: {"sJ_IRF":"Y","pointsTotal":"98.0"} gives "IRF", while
     * {"pointsTotal":"98.0"} gives "98.0".
     */
    protected String getScoreText(final JSONObject object) {
        String scoreText;
        if (object != null) {
            if (object.has("irm")) {
                scoreText = object.optString("irm");
            } else {
                if (object.optString("sJ_IRF").contentEquals("Y")) {
                    scoreText = "IRF";
                }  else {
                    scoreText = object.optString("pointsTotal", "-");
                }
            }
        } else {
            scoreText =  "-";
        }
        return scoreText;
    }

    /**
     * Linear scan that returns the first entry whose eventUnit string equals the code. It returns
     * null when rounds is null or empty, or when nothing matches.
     */
    protected JSONObject findRoundObject(final JSONArray rounds, final String eventUnitCode) {
        JSONObject roundObject = null;
        if (rounds != null) {
            for (int j = 0; j < rounds.length(); j++) {
                roundObject = rounds.optJSONObject(j);
                if (roundObject.optString("eventUnit").contentEquals(eventUnitCode)) {
                    break;
                } else {
                    // Clearing the candidate here ensures that a non-matching last entry is not
                    // returned after the loop ends.
                    roundObject = null;
                }
            }
        }
        return roundObject;
    }

    @Override
    protected void fillHeader(LayoutInflater layoutInflater, ViewGroup rootView,
                                      SportOtherEventBaseData event, SportOtherCompetitorData competitorData) {
        // Content is cleared first, so filling the header again does not duplicate rows.
        this.rootView.removeAllViews();
        this.rootView.addView(createTitleDateView(layoutInflater, event.getDate(), event.getStatus()));

        createEventRow(layoutInflater, rootView, R.layout.title_item_sport_other_sub_type_info_statistic, event, competitorData);

        // Set after the base rows are added. Subclasses read both only after this call returns.
        teamEvent = ODFTools.isStandardEvent(event.getTitle());
        eventUnitCode = ODFTools.getEventUnitCode(event.getTitle());
    }

    protected void addShortJump(LayoutInflater layoutInflater, ViewGroup rootView, final JSONObject jumpObject) {
        final View table = layoutInflater.inflate(R.layout.list_item_sport_ski_jumping_sub_type_info_jump_short_table,
                null, false);

        // teamEvent makes the totals show the group rank instead of the overall rank.
        bindJudgesAndTotals(table, jumpObject, teamEvent);

        rootView.addView(table);
    }

    /**
     * Judge i reads judges[i]. A missing array or entry shows "-" for both country and points.
     * Gate, wind, total and rank cells follow. With isEvent the rank is built from group_Rank and
     * group_RankEqual; otherwise it comes from ResultFormatter.getRank.
     */
    protected void bindJudgesAndTotals(final View table, final JSONObject jumpObject,
                                       final boolean isEvent) {
        final JSONArray judges = jumpObject != null ? jumpObject.optJSONArray("judges") : null;

        for (int i= 0; i < judgeCodeViewIds.length; i++) {
            final JSONObject judgeObject = judges != null ? judges.optJSONObject(i) : null;
            String judgeCode = "-";
            String judgePoints = "-";
            boolean isCrossJudge = false;
            if (judgeObject != null) {
                judgeCode = judgeObject.optString("country", "-");
                judgePoints = judgeObject.optString("points", "-");
                isCrossJudge = judgeObject.optString("judge_Cross").contentEquals("Y");
            }

            ((TextView) table.findViewById(judgeCodeViewIds[i])).setText(judgeCode);
            final TextView textViewJudgePoints = ((TextView) table.findViewById(judgePointsViewIds[i]));
            // A judge with judge_Cross "Y" gets struck-through points in a lighter colour. The
            // strike flag is OR-ed into the existing paint flags, and because the table is freshly
            // inflated each time, there is no earlier strike to clear.
            if (isCrossJudge) {
                textViewJudgePoints.setPaintFlags(textViewJudgePoints.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                textViewJudgePoints.setTextColor(Color.parseColor("#6fa8bf"));
            }
            textViewJudgePoints.setText(judgePoints);
        }

        // When the object is null, every totals cell is set to "-" so no cell is left unset.
        if (jumpObject != null) {
            ((TextView) table.findViewById(R.id.textJudgePointsTotal)).setText(jumpObject.optString("judges1", "-"));

            ((TextView) table.findViewById(R.id.textGate)).setText(jumpObject.optString("sJ_GATE", "-"));
            ((TextView) table.findViewById(R.id.textGatePoints)).setText(jumpObject.optString("sJ_COMP_GATE", "-"));
            ((TextView) table.findViewById(R.id.textWind)).setText(jumpObject.optString("sJ_TANG_WIND", "-"));
            ((TextView) table.findViewById(R.id.textWindPoints)).setText(jumpObject.optString("sJ_COMP_WIND", "-"));

            ((TextView) table.findViewById(R.id.textPointsTotal)).setText(jumpObject.optString("sJ_COMP_TOTAL", "-"));
            String rankText = "-";
            if (isEvent) {
                rankText = ResultFormatter.formatRank(jumpObject, "group_Rank", "group_RankEqual");
            } else {
                rankText = ResultFormatter.getRank(jumpObject);
            }
            ((TextView) table.findViewById(R.id.textRankGroup)).setText(rankText);
        } else {
            ((TextView) table.findViewById(R.id.textJudgePointsTotal)).setText("-");

            ((TextView) table.findViewById(R.id.textGate)).setText("-");
            ((TextView) table.findViewById(R.id.textGatePoints)).setText("-");
            ((TextView) table.findViewById(R.id.textWind)).setText("-");
            ((TextView) table.findViewById(R.id.textWindPoints)).setText("-");

            ((TextView) table.findViewById(R.id.textPointsTotal)).setText("-");
            ((TextView) table.findViewById(R.id.textRankGroup)).setText("-");
        }
    }

    /**
     * Missing fields fall back to "-" through the optString defaults, and a null object sets all
     * three cells to "-".
     */
    protected void bindSpeedAndLength(final View table, final JSONObject jumpObject) {
        if (jumpObject != null) {
            ((TextView) table.findViewById(R.id.textSpeed)).setText(jumpObject.optString("speed", "-"));
            ((TextView) table.findViewById(R.id.textLength)).setText(jumpObject.optString("length", "-"));
            ((TextView) table.findViewById(R.id.textLengthPoints)).setText(jumpObject.optString("lengthPoints", "-"));
        } else {
            ((TextView) table.findViewById(R.id.textSpeed)).setText("-");
            ((TextView) table.findViewById(R.id.textLength)).setText("-");
            ((TextView) table.findViewById(R.id.textLengthPoints)).setText("-");
        }
    }

    /**
     * The full table combines the speed and length cells with the judges and totals cells; the
     * rank type is chosen by teamEvent.
     */
    protected void addFullJump(LayoutInflater layoutInflater, ViewGroup rootView, final JSONObject jumpObject) {
        final View table = layoutInflater.inflate(R.layout.list_item_sport_ski_jumping_sub_type_info_jump_full_table,
                null, false);

        bindSpeedAndLength(table, jumpObject);
        bindJudgesAndTotals(table, jumpObject, teamEvent);

        rootView.addView(table);
    }

    /**
     * With ordinalJump, first adds the pre-final team table, whose qualification mark is empty
     * when jumpObject is null, and puts athlete i's getScoreText into score cell i. Then, for each
     * entry in the object's athlete array, it adds a player row checked against the favourite ids,
     * followed by a full jump table built from that athlete's object. Without ordinalJump no team
     * table is inflated.
     */
    protected void addJumpRows(LayoutInflater layoutInflater, ViewGroup rootView, final JSONObject jumpObject,
                               final boolean ordinalJump) {
        View table = null;
        if (ordinalJump) {
            table = layoutInflater.inflate(R.layout.list_item_sport_ski_jumping_sub_type_info_pre_final_team_main_statistic_table,
                    null, false);
            String qualification = jumpObject != null ? jumpObject.optString("qualificationMark") : "";
            ((TextView) table.findViewById(R.id.textQualificationMark)).setText(qualification);
            rootView.addView(table);
        }

        if (jumpObject != null) {
            final JSONArray athletes = jumpObject.optJSONArray("athlete");
            // Favourite ids are loaded once for the whole loop rather than once per athlete.
            final Set<String> favoriteAthlete = ApiHelper.loadFavoriteAthleteIds(getActivity());

            // A missing athlete array ends the loop before any row is added.
            for (int i = 0; athletes != null && i < athletes.length(); i++) {
                final JSONObject athlete = athletes.optJSONObject(i);
                final String scoreText = getScoreText(athlete);
                if (ordinalJump) {
                    ((TextView) table.findViewById(scoreViewIds[i])).setText(scoreText);
                }
                createPlayerRow(layoutInflater, rootView, athlete, favoriteAthlete);
                addFullJump(layoutInflater, rootView, athlete);
            }
        }
    }

}
