/*
 * Handles a statistics menu item by opening a group selection screen, using the gender variant
 * when AppConfig.paraMode is set. The screen goes into the tablet pane or the main content area.
 */
package com.sellelin.results.fragments.icehockey;

import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.fragments.game.GenderGroupSelectionFragment;
import com.sellelin.results.fragments.game.GroupSelectionFragment;
import com.sellelin.results.util.AppUtils;

class StatsMenuItemClickListener implements MenuItem.OnMenuItemClickListener{
	
	final IceHockeyStatisticsFragment fragment;
	
	StatsMenuItemClickListener(IceHockeyStatisticsFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean isTablet = AppUtils.isTablet(fragment.getActivity());

		// Para mode opens the para tournament menu, as the para copy of this screen did.
		ActionBarInitData data = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, -1);
		// Either class receives the same data with its -1 subtitle id and the same true flag; the
		// gender variant is held through the parent type.
		GroupSelectionFragment groupsFragment = AppConfig.paraMode ? GenderGroupSelectionFragment.newInstance(data, true) : GroupSelectionFragment.newInstance(data, true);

		if (isTablet) {
			fragment.replaceFragmentOptionalBack(groupsFragment, R.id.frameTabletContent, true);
		} else {
			fragment.replaceContentFragment(groupsFragment, true);
		}
		// Returning false leaves the menu click unconsumed.
		return false;
	}

}
