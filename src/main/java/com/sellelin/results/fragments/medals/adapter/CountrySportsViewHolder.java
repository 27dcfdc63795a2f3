/*
 * Caches one country sports row's cells, found once and stored as the row's tag for reuse.
 */
package com.sellelin.results.fragments.medals.adapter;

import android.widget.TextView;

class CountrySportsViewHolder {
    final CountrySportsAdapter adapter;

    CountrySportsViewHolder(CountrySportsAdapter adapter) {
        this.adapter = adapter;
    }

    TextView favoriteView;
    TextView titleView;
    TextView goldView;
    TextView silverView;
    TextView bronzeView;
}
