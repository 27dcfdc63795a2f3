/*
 * Handles the results menu's tournament-table item. It checks the device type and calls the host's
 * goBack. It then asks the host for the list fragment of its current session and shows it, in the
 * tablet content frame on tablets or as main content otherwise.
 */
package com.sellelin.results.fragments.curling;

import android.support.v4.app.Fragment;

import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.util.AppUtils;

class CurlingMenuClickListener implements MenuItem.OnMenuItemClickListener {

    final CurlingResultsFragment host;

    CurlingMenuClickListener(CurlingResultsFragment host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean isTablet = AppUtils.isTablet(host.getActivity());
        host.goBack();
        Fragment fragment = host.createListFragment(host.actionBarInitData, host.selectedTab);
        if (isTablet) {
            host.replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);
        } else {
            host.replaceContentFragment(fragment, true);
        }
        // Returning false leaves the click unconsumed by this listener.
        return false;
    }
}
