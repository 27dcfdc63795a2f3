/*
 * Flips a favourite button's drawable on click and forwards the tagged ScheduleItem to the
 * adapter's OnFavoriteListener.
 */
package com.sellelin.results.fragments.schedule.a;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.ScheduleItem;

class FavoriteClickListener implements View.OnClickListener {
	private final ScheduleItem item;
	final SportsListAdapter adapter;

	FavoriteClickListener(SportsListAdapter adapter, ScheduleItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Shows the drawable for the opposite of item.isFavorite; the flag itself is not changed
		// here.
		v.setBackgroundResource(!item.isFavorite ? R.drawable.favorites_btn_normal : R.drawable.favorites_btn_pressed);
		// The view tag is the same ScheduleItem that SportsListAdapter.getView set on the button.
		adapter.listener.onFavoriteChanged((ScheduleItem) v.getTag());
	}
}
