/*
 * Ice hockey schedule screen built on SportGamesFragment: newInstance packs the action bar data
 * and sport type into the fragment's arguments, a selected schedule item opens its statistics
 * fragment, and the options menu offers a tournament-table entry that replaces the content with a
 * group selection view.
 */
package com.sellelin.results.fragments.icehockey;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;
import com.sellelin.results.fragments.game.GroupSelectionFragment;

public class BaseScheduleFragment extends SportGamesFragment {
	public static final int MODE_TABLE = 1;
	public static final int MODE_MATCHES = 2;

	public static SportGamesFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
		BaseScheduleFragment fragment = new BaseScheduleFragment();
		Bundle bundle = new Bundle();
		// Passing these as arguments rather than fields lets Android restore them when it
		// recreates the fragment.
		bundle.putParcelable("action_bar_init_data", actionBarInitData);
		bundle.putParcelable("sport_type", sportType);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected Fragment createCompetitionFragment(ScheduleItem item) {
		// The inherited actionBarInitData and sportType travel along with the tapped item.
		return IceHockeyStatisticsFragment.newInstance(actionBarInitData, sportType, item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_frt_sport_ice_hockey_title_tournament_table:
				replaceContentFragment(GroupSelectionFragment.newInstance(
						new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, -1), true), true);
				break;
		}
		// The table case does not return early, so super still handles every item.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Clearing first keeps repeated menu preparation from stacking duplicate items.
		menu.clear();
		getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_sport_ice_hockey, menu);
		// The table entry is only usable offline; online it is hidden and disabled.
		if (SochiApp.isOnline()) {
			menu.findItem(R.id.menu_frt_sport_ice_hockey_title_tournament_table).setVisible(false).setEnabled(false);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, including returns from the back stack.
		logFlurryEvent("Хоккей");
	}
}
