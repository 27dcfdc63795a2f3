/*
 * Keeps the flag and name views of one country row for CountryCursorAdapter.
 */
package com.sellelin.results.fragments.settings.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class CountryViewHolder {
    final CountryCursorAdapter adapter;
    ImageView flagView;
    TextView nameView;

    CountryViewHolder(CountryCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
