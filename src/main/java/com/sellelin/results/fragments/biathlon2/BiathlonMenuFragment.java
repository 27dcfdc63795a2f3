/*
 * Biathlon entry in the sports menu. Its factory stores the action bar data and sport type as
 * arguments. Choosing a schedule item opens a BiathlonResultsFragment for that item, and each
 * start reports an analytics event.
 */
package com.sellelin.results.fragments.biathlon2;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class BiathlonMenuFragment extends SportGamesFragment {
	/**
	 * The argument keys "action_bar_init_data" and "sport_type" are the ones
	 * BiathlonScheduleFragment also uses.
	 */
	public static SportGamesFragment newInstance(ActionBarInitData actionBar, SportTypeItem sportType) {
		BiathlonMenuFragment fragment = new BiathlonMenuFragment();
		Bundle args = new Bundle();
		args.putParcelable("action_bar_init_data", actionBar);
		args.putParcelable("sport_type", sportType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected Fragment createCompetitionFragment(ScheduleItem sportParaGamesScheduleTableGroup) {
		return BiathlonResultsFragment.newInstance(actionBarInitData, sportType, sportParaGamesScheduleTableGroup);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sends the analytics event on every start, not only the first.
		logFlurryEvent("Биатлон");
	}
}
