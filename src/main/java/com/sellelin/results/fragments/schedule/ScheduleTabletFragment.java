/*
 * Builds a two-pane tablet screen for the schedule. The action-bar data passed to newInstance is
 * read back in onCreate. onActivityCreated then fills the menu pane with a ScheduleMenuFragment
 * and the content pane with a SportMenuFragment, both built from that same data. The options menu
 * is cleared on creation and on every preparation, so only what the superclass adds back is shown.
 * A share item is forwarded to onShareMenuItem, after the fragment now in the content pane is
 * handed to the share popup (shareHelper.share) if it implements SocialCallback.
 */
package com.sellelin.results.fragments.schedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.social.SocialCallback;

public class ScheduleTabletFragment extends BaseResultsFragment {

	private ActionBarInitData initData;
	
	/**
	 * The key "action_bar_init_data" must match the one onCreate reads, or initData comes back
	 * null.
	 */
	public static ScheduleTabletFragment newInstance(ActionBarInitData initData) {
		Bundle s = new Bundle();
		s.putParcelable("action_bar_init_data", initData);
		ScheduleTabletFragment f = new ScheduleTabletFragment();
		f.setArguments(s);
		return f;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Both panes are replaced in one transaction, so they change together. onCreate has
		// already set initData by the time this runs.
		// On recreation the fragment manager restores the panes and their back stack itself.
		if (savedInstanceState != null)
			return;
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		Fragment menu = ScheduleMenuFragment.newMenuInstance(initData);
		ft.replace(R.id.frameSettingsTabletMenu, menu);
		
		Fragment content = SportMenuFragment.newInstance(initData);
		ft.replace(R.id.frameTabletContent, content);

		ft.commit();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Needs the arguments Bundle from newInstance; a fragment built with the bare constructor
		// has no arguments, and this line throws.
		initData = getArguments().getParcelable("action_bar_init_data");
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tablet_sports, container, false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case R.id.menu_frt_medals_share:
		case R.id.menu_frt_sport_curling_title_share:
		case R.id.menu_frt_sport_ice_hockey_title_game_statistic_share:
			// Reads whatever fragment occupies the content pane right now, which may have been
			// swapped in by ScheduleMenuFragment.replaceContentFragment.
			android.support.v4.app.Fragment f = getFragmentManager().findFragmentById(R.id.frameTabletContent);
			if (f != null && f instanceof SocialCallback) 
				shareHelper.share((SocialCallback) f);		
			
			onShareMenuItem(item.getItemId());
			// Returning true marks the share item as handled, so it is not passed on any further.
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		super.onPrepareOptionsMenu(menu);
	}
}
