/*
 * Caches the child views of one athlete row as the row's tag so rebinding avoids findViewById,
 * together with the adapter that created it.
 */
package com.sellelin.results.fragments.athletes2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AthleteListHolder {

    View flagContainer;
    ImageView sportIcon;
    TextView uidView;
    TextView nameView;
    ImageView favoriteButton;
    final BaseCursorAdapter adapter;

    AthleteListHolder(BaseCursorAdapter adapter) {
        this.adapter = adapter;
    }

}
