/*
 * Entry screen for the cross-country sport, built on the shared sport-games fragment. Its only
 * changes are which fragment opens for a schedule item and the fixed analytics label it logs on
 * start.
 */
package com.sellelin.results.fragments.crosscountry;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class CrossCountryFragment extends SportGamesFragment {

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
        // Each selected schedule item opens a plain CrossCountryResultsFragment built from this
        // screen's action bar data and sport type.
        return CrossCountryResultsFragment.newInstance(actionBarInitData, sportType, scheduleItem);
    }

    /**
     * Stores the action bar data and sport type under the keys the base fragment reads back.
     */
    public static SportGamesFragment newInstance(ActionBarInitData data, SportTypeItem sportType) {
        SportGamesFragment fragment = new CrossCountryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("action_bar_init_data", data);
        bundle.putParcelable("sport_type", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends a fixed label to the analytics logger each time the fragment becomes visible, not
        // just on first creation.
        logFlurryEvent("Лыжные гонки");
    }
}
