/*
 * Holds one athlete row's child views as that row's tag so rebinding skips findViewById, and keeps
 * the adapter reference fixed at creation.
 */
package com.sellelin.results.fragments.athletes2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SectionedAthleteHolder  {
	
	View flagContainer;
	ImageView sportIcon;
	TextView uidView;

	TextView nameView;
	ImageView favoriteButton;
	final SectionedAthleteCursorAdapter adapter;
	
	SectionedAthleteHolder(SectionedAthleteCursorAdapter adapter) {
		this.adapter = adapter;
	}

}
