/*
 * Forwards a menu item click to MedalsCountryFragment.shareFromView with the item id, which
 * anchors the share popup there; returning true marks the click as handled.
 */
package com.sellelin.results.fragments.medals;

import com.actionbarsherlock.view.MenuItem;

class CountryMenuItemListener implements MenuItem.OnMenuItemClickListener{
	final MedalsCountryFragment fragment;
	
	CountryMenuItemListener(MedalsCountryFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		fragment.shareFromView(item.getItemId());
		return true;
	}
}
