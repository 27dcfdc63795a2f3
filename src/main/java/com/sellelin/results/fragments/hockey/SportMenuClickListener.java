/*
 * Opens the general sport screen with ice hockey action bar data when a hockey menu item is
 * tapped. On a tablet it replaces the side content frame; on a phone it replaces the main content;
 * both add a back-stack entry.
 */
package com.sellelin.results.fragments.hockey;

import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.common.SportFragment;
import com.sellelin.results.util.AppUtils;

class SportMenuClickListener implements MenuItem.OnMenuItemClickListener {

	final HockeyBaseFragment fragment;

	SportMenuClickListener(HockeyBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean isTablet = AppUtils.isTablet(fragment.getActivity());
		SportFragment sportFragment = SportFragment.newInstance(new ActionBarInitData(
				R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, -1), true);
		if(isTablet) {
			fragment.replaceFragmentOptionalBack(sportFragment, R.id.frameTabletContent, true);
		} else {
			fragment.replaceContentFragment(sportFragment, true);
		}
		// Returning false leaves the click unconsumed, so the menu's normal item handling still
		// runs after the navigation.
		return false;
	}
}
