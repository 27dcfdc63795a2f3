/*
 * Handles taps on the results menu item: goes back on the host, then opens the host's fragment for
 * the current tab index, either in the tablet content frame or as the main content.
 */
package com.sellelin.results.fragments.curling;

import android.support.v4.app.Fragment;

import com.sellelin.results.R;
import com.sellelin.results.util.AppUtils;

class ResultsMenuItemListener implements com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener {
	final  CurlingTableFragment host;

	ResultsMenuItemListener(CurlingTableFragment host) {
		this.host = host;
	}

	@Override
	public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item) {
		boolean isTablet = AppUtils.isTablet(host.getActivity());

		host.goBack();

		Fragment fragment = host.createFragment(host.actionBarInitData, host.selectedIndex); 

		if (isTablet) {
			host.replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);
		} else {
			host.replaceContentFragment(fragment, true);
		}			

		// Returning false leaves the click unconsumed, so normal menu handling still goes ahead.
		return false;
	}
}
