/*
 * Passes the tapped menu item's id to the owner's onShareMenuItem and always reports the click as
 * handled.
 */
package com.sellelin.results.fragments.athletes;

import com.actionbarsherlock.view.MenuItem;

class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {

    final AthleteProfileFragment owner;

    ShareMenuItemListener(AthleteProfileFragment ownerFragment) {
        owner = ownerFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        owner.onShareMenuItem(item.getItemId());
        return true;
    }
}
