/*
 * Caches one totals row's views, resolved once and kept as the row tag so reused rows skip
 * lookups.
 */
package com.sellelin.results.fragments.medals.adapter;

import android.view.View;
import android.widget.TextView;

class MedalTotalViewHolder {
    final MedalTotalAdapter adapter;

    MedalTotalViewHolder(MedalTotalAdapter adapter) {
        this.adapter = adapter;
    }

    TextView indexView;
    View flagView;
    TextView totalView;
    TextView goldView;
    TextView silverView;
    TextView bronzeView;
    View flagContainer;
}
