/*
 * Handles the share menu item by passing its item id to the fragment's showProgressFor and
 * reporting the click as consumed.
 */
package com.sellelin.results.fragments.medals;

import com.actionbarsherlock.view.MenuItem;

class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final MedalsTotalFragment fragment;
	
	ShareMenuItemListener(MedalsTotalFragment parent) {
		this.fragment = parent;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		fragment.showProgressFor(item.getItemId());
		return true;
	}
	
	
}
