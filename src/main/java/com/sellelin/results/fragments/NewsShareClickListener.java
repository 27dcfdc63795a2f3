/*
 * Forwards a click on the share item to NewsDetailFragment.onShareMenuItem with the item id, and
 * returns true to mark the click handled.
 */
package com.sellelin.results.fragments;

import com.actionbarsherlock.view.MenuItem;

class NewsShareClickListener implements MenuItem.OnMenuItemClickListener{
    final NewsDetailFragment outer;

    NewsShareClickListener(NewsDetailFragment outer){
        this.outer = outer;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        outer.onShareMenuItem(menuItem.getItemId());
        return true;
    }
}
