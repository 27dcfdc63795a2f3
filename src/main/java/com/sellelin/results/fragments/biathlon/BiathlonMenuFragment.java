/*
 * Sets up the biathlon entry of the sport-games menu. newInstance puts the action-bar data and
 * sport type into the fragment arguments. createCompetitionFragment turns a chosen schedule item
 * into a biathlon results screen, and onStart logs a screen event.
 */
package com.sellelin.results.fragments.biathlon;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class BiathlonMenuFragment extends SportGamesFragment {

	/**
	 * The argument keys "action_bar_init_data" and "sport_type" are the same ones that
	 * FilterTabsFragment and SportButtonListFragment read back with getParcelable.
	 */
	public static SportGamesFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
     	BiathlonMenuFragment f = new BiathlonMenuFragment();
     	Bundle args = new Bundle();
		args.putParcelable("action_bar_init_data", actionBarInitData);
		args.putParcelable("sport_type", sportType);
        f.setArguments(args);
        return f;
    }
	
	@Override
	protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
		// actionBarInitData and sportType are inherited fields, passed on so the results screen
		// keeps this menu's action bar and sport.
		return BiathlonResultsFragment.newInstance(actionBarInitData, sportType, scheduleItem);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Runs after super.onStart, so the event is logged each time the fragment starts.
		logFlurryEvent("Биатлон");
	}
}
