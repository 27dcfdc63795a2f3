/*
 * Handles the group-switch menu item: leaves the current screen, resets the host's action bar
 * data, then opens the view matching the host's stage and gender. The view goes into the tablet
 * pane or the main content area.
 */
package com.sellelin.results.fragments.icehockey;

import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.util.AppUtils;

class GroupSwitchMenuItemListener implements MenuItem.OnMenuItemClickListener{
	
	final HockeyGroupCompetitionsFragment fragment;
	
	GroupSwitchMenuItemListener(HockeyGroupCompetitionsFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		fragment.goBack();

		boolean isTablet = AppUtils.isTablet(fragment.getActivity());

		// The -1 subtitle id is written into the host's field before the new fragment is built, so
		// the new fragment receives this data.
		fragment.actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, -1);
		if (fragment.stage != 3) {
			GroupStageFragment groupsFragment = GroupStageFragment.newInstance(fragment.gender, fragment.stage, fragment.actionBarInitData);

			if (isTablet) {
				fragment.replaceFragmentOptionalBack(groupsFragment, R.id.frameTabletContent, true);
			} else {
				fragment.replaceContentFragment(groupsFragment, true);
			}
		} 

		else {
			// For stage 3, gender 2 opens the women's finals view and any other gender value falls
			// to the final standings; e.g. gender 1 at stage 3 reaches
			// HockeyFinalStandingsFragment.
			if (fragment.gender == 2) {
				IceHockeyWomenFinalsFragment statsFragment = IceHockeyWomenFinalsFragment.newInstance(fragment.gender, fragment.actionBarInitData);

				if (isTablet) {
					fragment.replaceFragmentOptionalBack(statsFragment, R.id.frameTabletContent, true);
				} else {
					fragment.replaceContentFragment(statsFragment, true);
				}
			} else {
				HockeyFinalStandingsFragment standingsFragment = HockeyFinalStandingsFragment.newInstance(fragment.gender, fragment.actionBarInitData);

				if (isTablet) {
					fragment.replaceFragmentOptionalBack(standingsFragment, R.id.frameTabletContent, true);
				} else {
					fragment.replaceContentFragment(standingsFragment, true);
				}
			}
		}
		// Returning false leaves the click unconsumed, per the menu listener contract.
		return false;
	}

}
