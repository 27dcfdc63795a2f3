/*
 * Entry fragment for the skeleton sport. A factory packs the action bar data and the selected
 * sport into the arguments bundle. For each schedule item, the inherited screen gets a
 * SkeletonResultsListFragment that is built from the fragment's action bar data and sport type. An
 * analytics event is logged each time the fragment starts.
 */
package com.sellelin.results.fragments.skeleton;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class SkeletonFragment extends SportGamesFragment {

    /**
     * The bundle keys must match the ones SportGamesFragment reads back, or the fragment starts
     * with no sport or action bar data.
     */
    public static SportGamesFragment newInstance(ActionBarInitData initialActionBarData, SportTypeItem selectedItem) {
        SkeletonFragment fragment = new SkeletonFragment();
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", initialActionBarData);
        args.putParcelable("sport_type", selectedItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem awardItem) {
        return SkeletonResultsListFragment.newInstance(
                        actionBarInitData, sportType, awardItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The event label is sent on every start, not only on first creation.
        logFlurryEvent("Скелетон");
    }
}
