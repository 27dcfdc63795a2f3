/*
 * Alpine skiing competitions list built on SportGamesFragment. The factory puts the action-bar
 * data and the sport item into the arguments. createCompetitionFragment turns a chosen schedule
 * item into an AlpineSkiingResultsFragment, using the inherited actionBarInitData and sportType
 * fields.
 */
package com.sellelin.results.fragments.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class AlpineSkiingCompetitionsFragment extends SportGamesFragment {

	public static SportGamesFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem) {
		final AlpineSkiingCompetitionsFragment fragment = new AlpineSkiingCompetitionsFragment();
		final Bundle args = new Bundle();
		// The keys are literal strings here, so any code that reads these arguments must use
		// exactly the same spelling.
		args.putParcelable("action_bar_init_data", actionBarInitData);
		args.putParcelable("sport_type", sportTypeItem);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected Fragment createCompetitionFragment(ScheduleItem item) {
		return AlpineSkiingResultsFragment.newInstance(actionBarInitData, sportType, item);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logs a fixed event name through the inherited helper every time the fragment starts.
		logFlurryEvent("\u0413\u043e\u0440\u043d\u044b\u0435 \u043b\u044b\u0436\u0438: \u0441\u043e\u0440\u0435\u0432\u043d\u043e\u0432\u0430\u043d\u0438\u044f");
	}
}
