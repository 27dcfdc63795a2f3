/*
 * Entry screen for luge. The factory stores the action bar data and sport type as argument
 * parcelables. Each chosen schedule item opens a SportResultsFragment built from the inherited
 * fields, and an analytics event is logged on every start.
 */
package com.sellelin.results.fragments.luge;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class SportTitleFragment extends SportGamesFragment {

    public static SportGamesFragment newInstance(ActionBarInitData data, SportTypeItem sportType) {
        SportTitleFragment fragment = new SportTitleFragment();
        Bundle b = new Bundle();
        b.putParcelable("action_bar_init_data", data);
        b.putParcelable("sport_type", sportType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
        return SportResultsFragment.newInstance(actionBarInitData, sportType, scheduleItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Сани");
    }
}
