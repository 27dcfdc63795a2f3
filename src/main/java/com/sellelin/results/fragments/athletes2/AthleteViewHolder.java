/*
 * Caches the views of one athlete row, found once by AthleteCursorAdapter and kept as the row's
 * tag.
 */
package com.sellelin.results.fragments.athletes2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AthleteViewHolder {
	final AthleteCursorAdapter adapter;
	ImageView sportIcon;
	ImageView favoriteButton;
	View flagContainer;
	TextView nameView;

	AthleteViewHolder(AthleteCursorAdapter adapter) {
		this.adapter = adapter;
	}
}
