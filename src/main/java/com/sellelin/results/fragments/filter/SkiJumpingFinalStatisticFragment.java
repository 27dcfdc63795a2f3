/*
 * Detail screen for one competitor in a ski jumping event, built on the shared statistic fragment.
 * After the base header is drawn, it reads the competitor's "round" array from the details. For
 * team events it adds a two-round summary table and per-athlete rows for the current event unit.
 * For individual events it adds an athlete row, the summary table, and a header plus a full jump
 * table for each of rounds "01" and "02". Round entries are found by their eventUnit code through
 * findRoundObject.
 */
package com.sellelin.results.fragments.filter;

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
import com.sellelin.results.util.ResultFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkiJumpingFinalStatisticFragment extends SkiJumpingStatisticFragment {

    @Override
    protected void fillHeader(LayoutInflater layoutInflater, ViewGroup rootView,
                                      SportOtherEventBaseData event, SportOtherCompetitorData competitorData) {
        // Must run first, because the base call sets teamEvent and eventUnitCode, which the branch
        // below reads.
        super.fillHeader(layoutInflater, rootView, event, competitorData);

        JSONArray rounds = competitorData.details.optJSONArray("round");

        if (teamEvent) {
            JSONObject roundObject;
            roundObject = findRoundObject(rounds, eventUnitCode);

            addFinalStatistics(layoutInflater, rootView, competitorData, rounds);
            // Passing false skips the pre-final team table, so only player rows and full jump
            // tables are added.
            addJumpRows(layoutInflater, rootView, roundObject, false);
        } else {

            createAthleteRow(layoutInflater, rootView, competitorData.athlete);
            addFinalStatistics(layoutInflater, rootView, competitorData, rounds);
            // Add results
            addRounds(layoutInflater, rootView, rounds);
        }
    }

    /**
     * For rounds "01" and "02", the rank comes from ResultFormatter.getRank. The score is the irm
     * value when that key exists, else pointsTotal, else "-". A round that is absent keeps "-" in
     * both of its cells. Example: with only {"eventUnit":"01","pointsTotal":"120.5"} present,
     * round 1 shows "120.5" and round 2 shows "-" twice. The textPointsTotal cell holds the
     * competitor's country.
     */
    private void addFinalStatistics(LayoutInflater layoutInflater, ViewGroup rootView, SportOtherCompetitorData competitorData, JSONArray jumps) {
        final View table = layoutInflater.inflate(R.layout.list_item_sport_ski_jumping_sub_type_info_final_main_statistic_table,
                null, false);

        ((TextView) table.findViewById(R.id.textHeaderRound)).setText(getString(R.string.round) + " " + "1");
        ((TextView) table.findViewById(R.id.textPointsTotal)).setText(competitorData.country);

        String ordinalJumpRank = "-";
        String ordinalJumpScore = "-";
        String finalJumpRank = "-";
        String finalJumpScore = "-";


        JSONObject ordinalJumpObject = findRoundObject(jumps, "01");
        if (ordinalJumpObject != null) {
            ordinalJumpRank = ResultFormatter.getRank(ordinalJumpObject);
            if (ordinalJumpObject.has("irm")) {
                ordinalJumpScore = ordinalJumpObject.optString("irm");
            } else {
                ordinalJumpScore = ordinalJumpObject.optString("pointsTotal", "-");
            }
        }

        JSONObject finalJumpObject = findRoundObject(jumps, "02");
        if (finalJumpObject != null) {
            finalJumpRank = ResultFormatter.getRank(finalJumpObject);
            if (finalJumpObject.has("irm")) {
                finalJumpScore = finalJumpObject.optString("irm");
            } else {
                finalJumpScore = finalJumpObject.optString("pointsTotal", "-");
            }
        }

        ((TextView) table.findViewById(R.id.textPointsRound1)).setText(ordinalJumpScore);
        ((TextView) table.findViewById(R.id.textRankRound1)).setText(ordinalJumpRank);
        ((TextView) table.findViewById(R.id.textPointsRound2)).setText(finalJumpScore);
        ((TextView) table.findViewById(R.id.textRankRound2)).setText(finalJumpRank);

        rootView.addView(table);
    }


    /**
     * The header text is the round label plus "1" for "01" and the final label for "02". Any other
     * id gets an empty header.
     */
    private void addRoundHeader(LayoutInflater layoutInflater, ViewGroup rootView, String roundId) {
        final View table = layoutInflater.inflate(R.layout.list_item_sport_ski_jumping_sub_type_info_final_round_header,
                null, false);
        String roundHeader = "";
        if (roundId.contentEquals("01")) {
            roundHeader = getString(R.string.round) + " " + "1";
        } else if (roundId.contentEquals("02")) {
            roundHeader = getString(R.string.header_final);
        }

        ((TextView) table.findViewById(R.id.textRoundHeader)).setText(roundHeader);
        rootView.addView(table);
    }

    /**
     * A null array adds nothing. Otherwise both rounds always get a header and a full table; a
     * round that is absent shows dashes, because findRoundObject returns null for it.
     */
    private void addRounds(LayoutInflater layoutInflater, ViewGroup rootView, final JSONArray rounds) {
        if (rounds != null) {
            //first jump
            JSONObject firstJump = findRoundObject(rounds, "01");
            addRoundHeader(layoutInflater, rootView, "01");
            addFullJump(layoutInflater, rootView, firstJump);

            //second
            JSONObject secondJump = findRoundObject(rounds, "02");
            addRoundHeader(layoutInflater, rootView, "02");
            addFullJump(layoutInflater, rootView, secondJump);
        }
    }


    /**
     * Arguments come from the inherited buildArguments, with flag passed through unchanged.
     */
    public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData,
                                                       SportTypeItem sportTypeItem, SportOtherEventBaseData eventItem,
                                                       SportOtherCompetitorData competitorData, boolean flag) {
        SkiJumpingFinalStatisticFragment fragment = new SkiJumpingFinalStatisticFragment();
        fragment.setArguments(fragment.buildArguments(actionBarInitData, sportTypeItem, eventItem, competitorData, flag));
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("\u041f\u0440\u044b\u0436\u043a\u0438 \u0441 \u0442\u0440\u0430\u043c\u043f\u043b\u0438\u043d\u0430: \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u044b. \u043b\u0438\u0447\u043d\u044b\u0439 \u0437\u0430\u0447\u0435\u0442");
    }
}
