/*
 * Caches a country row's flag and name views as the row's view tag.
 */
package com.sellelin.results.fragments.athletes2;

import android.widget.ImageView;
import android.widget.TextView;

class CountryHolder  {
	ImageView flagView;
	TextView countryName;

	final CountryCursorAdapter adapter;
	
	CountryHolder(CountryCursorAdapter adapter) {
		this.adapter = adapter;
	}
	
}
