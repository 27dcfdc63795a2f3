/*
 * Adapts the schedule menu to the tablet layout. Content chosen from the menu goes into the tablet
 * content pane, while the calendar takes over the menu pane itself. Both factory methods build an
 * instance with the action-bar data stored under the key that ScheduleTabletFragment also uses.
 */
package com.sellelin.results.fragments.schedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;

public class ScheduleMenuFragment extends ScheduleFragment {
	
	/**
	 * Returns the same kind of instance as newMenuInstance; the declared type is only widened to
	 * ScheduleFragment.
	 */
	public static ScheduleFragment createAsContent(ActionBarInitData initData) {
		return newMenuInstance(initData);
	}
	
	public static ScheduleMenuFragment newMenuInstance(ActionBarInitData initData) {
		Bundle b = new Bundle();
		b.putParcelable("action_bar_init_data", initData);
		ScheduleMenuFragment f = new ScheduleMenuFragment();
		f.setArguments(b);
		return f;
	}
	
	@Override
	public void replaceContentFragment(Fragment content, boolean addToBackStack) {
		FragmentActivity fa = getActivity();
		// Uses the activity's fragment manager, because R.id.frameTabletContent belongs to the
		// host layout and not to this fragment's own view.
		FragmentManager fm = fa.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		ft.replace(R.id.frameTabletContent, content);
		// The back stack entry is added only on request; with it, Back restores the previous
		// content fragment.
		if (addToBackStack)
			ft.addToBackStack(null);

		ft.commit();
	}

	// On tablets the calendar replaces the menu pane
	@Override
	protected void showCalendar() {
		replaceFragmentOptionalBack(
				ScheduleCalendarFragment.newInstance(new ActionBarInitData(R.drawable.icon_calendar_selected, R.string.schedule_title_text, R.string.schedule_subtitle_text)),
				R.id.frameSettingsTabletMenu, true);

		// Sets the inherited reloadPending flag once the calendar transaction has been requested.
		reloadPending = true;
	}

}
