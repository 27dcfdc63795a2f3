/*
 * Click listener for the share menu item that forwards the item id to
 * PhotoViewFragment.onShareMenuItem and reports the click as handled.
 */
package com.sellelin.results.fragments;

import com.actionbarsherlock.view.MenuItem;

class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final PhotoViewFragment cl;
	ShareMenuItemListener(PhotoViewFragment cl) { this.cl = cl; }
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		this.cl.onShareMenuItem(item.getItemId());
		return true;
	}
}
