/*
 * Sends a tap on a favourites list row to the owning FavoritesListFragment, which opens that
 * competition.
 */
package com.sellelin.results.fragments.favorites;

import android.view.View;
import android.widget.AdapterView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ScheduleItem;

class FavoritesItemClickListener implements AdapterView.OnItemClickListener {
	final FavoritesListFragment favoritesFragment;

	FavoritesItemClickListener(FavoritesListFragment paramFavoritesListFragment) {
		this.favoritesFragment = paramFavoritesListFragment;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// The row's ScheduleItem is stored as a view tag under R.integer.id_tag_data. A missing
		// tag gives null, and any other type throws ClassCastException.
		ScheduleItem localScheduleItem = (ScheduleItem) paramView
				.getTag(R.integer.id_tag_data);
		this.favoritesFragment.showCompetition(localScheduleItem, true);
	}
}
