/*
 * Caches one medalists row's views, resolved once and stored as the row tag for reuse.
 */
package com.sellelin.results.fragments.medals.adapter;

import android.view.View;
import android.widget.TextView;

class MedalistsViewHolder {
    final MedalistsAdapter adapter;

    MedalistsViewHolder(MedalistsAdapter adapter) {
        this.adapter = adapter;
    }

    TextView indexView;
    TextView nameView;
    TextView goldView;
    TextView silverView;
    TextView bronzeView;
    View flagGroup;

}
