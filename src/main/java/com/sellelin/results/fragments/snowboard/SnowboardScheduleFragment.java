/*
 * Shows the snowboard schedule through the shared SportGamesFragment behaviour. The factory stores
 * the action bar data and sport type in the argument bundle. Each selected schedule item opens a
 * SnowboardResultsFragment built from the inherited action bar data and sport type fields, and
 * onStart records an analytics event each time the fragment starts.
 */
package com.sellelin.results.fragments.snowboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class SnowboardScheduleFragment extends SportGamesFragment {

    public static SportGamesFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        SnowboardScheduleFragment result = new SnowboardScheduleFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("action_bar_init_data", actionBarInitData);
        arguments.putParcelable("sport_type", sportType);
        result.setArguments(arguments);
        return result;
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem event) {
        return SnowboardResultsFragment.newInstance(actionBarInitData, sportType, event);
    }


    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Сноуборд");
    }
}
