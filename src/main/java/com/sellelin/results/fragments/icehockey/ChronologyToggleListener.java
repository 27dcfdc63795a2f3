/*
 * Forwards every click on the chronology header to the fragment, which flips that section between
 * shown and hidden.
 */
package com.sellelin.results.fragments.icehockey;

import android.view.View;

class ChronologyToggleListener implements View.OnClickListener {
    final IceHockeyStatisticsFragment fragment;

    ChronologyToggleListener(IceHockeyStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleChronology();
    }
}
