/*
 * Caches one athlete row's child views so a recycled row is rebound without repeated findViewById
 * calls, and keeps the adapter that created it.
 */
package com.sellelin.results.fragments.athletes2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AthleteAlphabetHolder  {
	
	View flagContainer;
	ImageView sportIcon;
	TextView uidView;

	TextView nameView;
	ImageView favoriteButton;
	final AthleteListActivityFragment adapter;

	AthleteAlphabetHolder(AthleteListActivityFragment adapter) {
		this.adapter = adapter;
	}
	

}
