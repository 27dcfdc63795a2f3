/*
 * Top-level speed skating screen built on SportGamesFragment. It stores the action bar data and
 * sport type as arguments and creates a SpeedSkatingListFragment for each schedule entry the base
 * class asks for.
 */
package com.sellelin.results.fragments.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class SpeedSkatingFragment extends SportGamesFragment {
    public static SportGamesFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem) {
        SpeedSkatingFragment fragment = new SpeedSkatingFragment();
        Bundle args = new Bundle();
        // SpeedSkatingTabletFragment.onCreateView reads "action_bar_init_data" back, so this key
        // must match there.
        args.putParcelable("action_bar_init_data", actionBarInitData);
        args.putParcelable("sport_type", sportTypeItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem eventEntry) {
        // Passes this fragment's actionBarInitData and sportType fields on to the list for the
        // chosen schedule entry.
        return SpeedSkatingListFragment.newInstance(actionBarInitData, sportType, eventEntry);
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Конькобежный спорт");
    }
}
