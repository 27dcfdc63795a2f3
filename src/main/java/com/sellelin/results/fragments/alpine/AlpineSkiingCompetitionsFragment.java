/*
 * Lists alpine skiing competitions through the inherited SportGamesFragment and opens a results
 * screen for the chosen game. The factory stores the action bar data and sport type under
 * action_bar_init_data and sport_type. Each game is handed on, together with both values, to
 * AlpineSkiingResultsFragment.
 */
package com.sellelin.results.fragments.alpine;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class AlpineSkiingCompetitionsFragment extends SportGamesFragment {

    public static SportGamesFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        AlpineSkiingCompetitionsFragment fragment = new AlpineSkiingCompetitionsFragment();
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", actionBarInitData);
        args.putParcelable("sport_type", sportType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem game) {
        return AlpineSkiingResultsFragment.newInstance(actionBarInitData, sportType, game);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a named analytics event every time the screen starts.
        logFlurryEvent("Горные лыжи: соревнования");
    }
}
