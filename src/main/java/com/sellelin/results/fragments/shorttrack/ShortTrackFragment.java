/*
 * Entry fragment for short track events. The factory packs the action bar data and sport type into
 * the arguments, a chosen competition opens ShortTrackResultsFragment, and each start passes a
 * fixed label to logFlurryEvent.
 */
package com.sellelin.results.fragments.shorttrack;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class ShortTrackFragment extends SportGamesFragment {

	public static SportGamesFragment newInstance (ActionBarInitData actionBarInitData, SportTypeItem st) {
		ShortTrackFragment f = new ShortTrackFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable ("action_bar_init_data", actionBarInitData);
		bundle.putParcelable ("sport_type", st);
		f.setArguments (bundle);
		return f;
	}
	
	@Override
protected Fragment createCompetitionFragment (ScheduleItem competition) {
		// The new results fragment gets the current actionBarInitData and sportType fields
		// together with the chosen competition.
		return ShortTrackResultsFragment.newInstance (actionBarInitData, sportType, competition);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs after the parent's onStart work, once per start of the fragment.
		logFlurryEvent ("Шорт-трек");
	}
}
