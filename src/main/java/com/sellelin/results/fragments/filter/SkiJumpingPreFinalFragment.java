/*
 * Detail screen for one competitor in the pre-final stage of a ski jumping event. It finds the
 * competitor's round entry whose eventUnit matches the current event unit code. For team events it
 * adds the team table, with the qualification mark and each athlete's score, followed by
 * per-athlete rows. For individual events it adds an athlete row, a table with speed, length,
 * qualification tag and score, and a short judges-and-totals table.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class SkiJumpingPreFinalFragment extends SkiJumpingStatisticFragment {

    @Override
    protected void fillHeader(LayoutInflater layoutInflater, ViewGroup rootView,
                                      SportOtherEventBaseData event, SportOtherCompetitorData competitorData) {
        // Runs first, so teamEvent and eventUnitCode are set before they are read below.
        super.fillHeader(layoutInflater, rootView, event, competitorData);

        JSONArray rounds = competitorData.details.optJSONArray("round");

        JSONObject roundObject;
        // Null when no round matches or the array is missing; the helpers below then fill their
        // cells with "-".
        roundObject = findRoundObject(rounds, eventUnitCode);

        if (teamEvent) {
            addJumpRows(layoutInflater, rootView, roundObject, true);
        } else {
            createAthleteRow(layoutInflater, rootView, competitorData.athlete);

            addPreFinalSingle(layoutInflater, rootView, roundObject, competitorData);
            addShortJump(layoutInflater, rootView, roundObject);
        }
    }

    /**
     * The score follows getScoreText, so an irm value wins over the IRF flag, which wins over
     * pointsTotal. The qualification cell shows the competitor's tag, not a value from the round
     * object.
     */
    private void addPreFinalSingle(LayoutInflater layoutInflater, ViewGroup rootView, JSONObject preFinalObject, SportOtherCompetitorData competitorData) {
        View table = layoutInflater.inflate(R.layout.list_item_sport_ski_jumping_sub_type_info_pre_final_single_main_statistic_table,
                null, false);

        bindSpeedAndLength(table, preFinalObject);

        ((TextView) table.findViewById(R.id.textQualificationMark)).setText(competitorData.tag);
        String preFinalText = getScoreText(preFinalObject);
        ((TextView) table.findViewById(R.id.textPointsTotal)).setText(preFinalText);

        rootView.addView(table);
    }

    public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData,
                                                       SportTypeItem sportTypeItem, SportOtherEventBaseData eventItem,
                                                       SportOtherCompetitorData competitorData, boolean flag) {
        SkiJumpingPreFinalFragment fragment = new SkiJumpingPreFinalFragment();
        fragment.setArguments(fragment.buildArguments(actionBarInitData, sportTypeItem, eventItem, competitorData, flag));
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("\u041f\u0440\u044b\u0436\u043a\u0438 \u0441 \u0442\u0440\u0430\u043c\u043f\u043b\u0438\u043d\u0430: \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u044b. \u043b\u0438\u0447\u043d\u044b\u0439 \u0437\u0430\u0447\u0435\u0442");
    }
}
