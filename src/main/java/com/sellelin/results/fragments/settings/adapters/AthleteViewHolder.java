/*
 * Keeps the views of one athlete row so AthleteAdapter can rebind a recycled row without looking
 * them up again.
 */
package com.sellelin.results.fragments.settings.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AthleteViewHolder {
    final AthleteAdapter adapter;
    ImageView favoriteButton;
    TextView nameView;
    View flagContainer;
    ImageView sportIcon;
    TextView uidView;

    AthleteViewHolder(AthleteAdapter adapter) {
        this.adapter = adapter;
    }
}
