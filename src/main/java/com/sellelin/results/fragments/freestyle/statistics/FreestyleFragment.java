/*
 * Entry fragment for freestyle: newInstance packs the action bar data and sport type into the
 * arguments, and createCompetitionFragment turns each schedule item into a
 * FreestyleResultsFragment built from the same data. Each start logs an event label.
 */
package com.sellelin.results.fragments.freestyle.statistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class FreestyleFragment extends SportGamesFragment {

    public static SportGamesFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        FreestyleFragment fragment = new FreestyleFragment();
        Bundle args = new Bundle();
        // These key strings name the two parcelables in the arguments, so any code reading them
        // back has to use exactly the same keys.
        args.putParcelable("action_bar_init_data", actionBarInitData);
        args.putParcelable("sport_type", sportType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
        return FreestyleResultsFragment.newInstance(actionBarInitData, sportType, scheduleItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Фристайл");
    }
}
