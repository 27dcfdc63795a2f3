/*
 * Figure skating entry fragment. It is built from a bundle carrying action bar data and the sport
 * type, and it turns each chosen schedule event into a FigureSkatingResultsFragment that gets the
 * same data. It logs a fixed analytics label on every start.
 */
package com.sellelin.results.fragments.figureskating;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class FigureSkatingFragment extends SportGamesFragment {
    @Override
    protected Fragment createCompetitionFragment(ScheduleItem sportEvent) {
        return FigureSkatingResultsFragment.newInstance(actionBarInitData, sportType, sportEvent);
    }

    public static SportGamesFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem item) {
        FigureSkatingFragment fragment = new FigureSkatingFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back later; the schedule subclass, for one, reads
        // "action_bar_init_data".
        args.putParcelable("action_bar_init_data", actionBarInitData);
        args.putParcelable("sport_type", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Фигурное катание");
    }
}
