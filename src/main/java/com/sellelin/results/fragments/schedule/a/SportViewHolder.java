/*
 * Holds a schedule row's views on top of EventViewHolder's fields. SportsListAdapter binds only
 * rootView, favButton and sportIcon.
 */
package com.sellelin.results.fragments.schedule.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelin.results.adapter.EventViewHolder;

public class SportViewHolder extends EventViewHolder {
	ImageView sportIcon;
	ImageView favButton;
	TextView titleView;
	TextView subtitleView;
	ImageView dateIcon;
	TextView dateView;
	ImageView statusIcon;
	View dividerView;

	View rootView;

	/**
	 * Protected, so instances come from this package or from subclasses, such as
	 * SportsListAdapter.newViewHolder.
	 */
	protected SportViewHolder() {}
}
