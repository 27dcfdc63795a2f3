/*
 * Forwards a menu item click to the owning medals fragment's showProgressFor with the item id, and
 * returns true so the click counts as handled.
 */
package com.sellelin.results.fragments.medals;

import com.actionbarsherlock.view.MenuItem;

class BaseMenuItemListener implements MenuItem.OnMenuItemClickListener{
	final MedalsBaseFragment owner;

	BaseMenuItemListener(MedalsBaseFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		owner.showProgressFor(item.getItemId());
		return true;
	}
}
