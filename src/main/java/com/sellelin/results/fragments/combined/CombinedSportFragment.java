/*
 * Entry screen for the combined sport's schedule. It packs the action bar data and sport type into
 * arguments. createCompetitionFragment turns a chosen schedule item into a CombinedResultsFragment
 * built from those same two values.
 */
package com.sellelin.results.fragments.combined;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class CombinedSportFragment extends SportGamesFragment {

    public static SportGamesFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        final SportGamesFragment sportGamesFragment = new CombinedSportFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("action_bar_init_data", actionBarInitData);
        bundle.putParcelable("sport_type", sportType);
        sportGamesFragment.setArguments(bundle);

        return sportGamesFragment;
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
        return CombinedResultsFragment.newInstance(actionBarInitData, sportType, scheduleItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged on every start, so returning to the screen counts again.
        logFlurryEvent("Двоеборье");
    }
}
