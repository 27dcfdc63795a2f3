/*
 * Shows the bobsleigh schedule list. The factory stores the action bar data and sport type as
 * arguments, and onStart logs an analytics event after the base start. Choosing a schedule item
 * opens a BobsleighResultsFragment built from the inherited actionBarInitData and sportType
 * fields.
 */
package com.sellelin.results.fragments.bobsleigh;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class BobsleighListFragment extends SportGamesFragment {

    public static SportGamesFragment newInstance(ActionBarInitData mainActionBarData, SportTypeItem sportTypeItem) {
        BobsleighListFragment fragment = new BobsleighListFragment();
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", mainActionBarData);
        args.putParcelable("sport_type", sportTypeItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Бобслей");
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
        return BobsleighResultsFragment.newInstance(actionBarInitData, sportType, scheduleItem);
    }
}
