/*
 * Keeps the icon, title and favorite views of one sport row for SportTypeAdapter.
 */
package com.sellelin.results.fragments.settings.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class SportViewHolder {
    final SportTypeAdapter adapter;
    ImageView iconView;
    TextView titleView;
    ImageView favoriteIcon;

    SportViewHolder(SportTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
