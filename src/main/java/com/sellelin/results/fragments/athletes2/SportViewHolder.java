/*
 * Caches the icon and title views of one sport row, created once by AthleteListAdapter.
 */
package com.sellelin.results.fragments.athletes2;

import android.widget.ImageView;
import android.widget.TextView;

class SportViewHolder {
	final AthleteListAdapter adapter;
	ImageView sportIcon;
	TextView titleView;

	SportViewHolder(AthleteListAdapter adapter) {
		this.adapter = adapter;
	}
}
