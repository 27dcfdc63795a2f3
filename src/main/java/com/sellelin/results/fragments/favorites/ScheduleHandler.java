/*
 * On any message, replaces the activity's main content with a new schedule screen. It first clears
 * the back stack, then puts the schedule fragment into content_frame, and finally marks main-menu
 * item 1 as selected. Nothing happens if the fragment is no longer attached.
 */
package com.sellelin.results.fragments.favorites;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.MainMenuFragment;
import com.sellelin.results.fragments.schedule.ScheduleFragment;

class ScheduleHandler extends Handler {
	final FavoritesListFragment favoritesFragment;

	ScheduleHandler(FavoritesListFragment paramFavoritesListFragment) {
		this.favoritesFragment = paramFavoritesListFragment;
	}

	public void handleMessage(Message paramMessage) {
		// The schedule fragment is built before the attachment check, so it is discarded when
		// there is no activity.
		ScheduleFragment localScheduleFragment = ScheduleFragment
				.newInstance(new ActionBarInitData(
						R.drawable.icon_calendar_selected,
						R.string.schedule_title_text,
						R.string.schedule_subtitle_text));
		if (this.favoritesFragment.getActivity() != null) {
			FragmentManager localFragmentManager = this.favoritesFragment
					.getActivity().getSupportFragmentManager();
			if (localFragmentManager.getBackStackEntryCount() > 0)
				localFragmentManager.popBackStackImmediate(null, 1);
			localFragmentManager.beginTransaction()
					.replace(R.id.content_frame, localScheduleFragment)
					.commit();
			MainMenuFragment localMainMenuFragment = (MainMenuFragment) localFragmentManager
					.findFragmentById(R.id.menu_frame);
			// The menu fragment may be absent from menu_frame. In that case only the content
			// changes.
			if (localMainMenuFragment != null)
				localMainMenuFragment.selectMenuItem(1);
		}
	}
}
