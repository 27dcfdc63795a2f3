/*
 * Click listener for the chronology header toggle; each click asks the owning fragment to flip the
 * chronology section open or closed.
 */
package com.sellelin.results.fragments.hockey;

import android.view.View;

class ChronologyToggleListener implements View.OnClickListener {
    final IceHockeyGameStatisticFragment owner;

    ChronologyToggleListener(IceHockeyGameStatisticFragment iceHockeyGameStatisticFragment) {
        owner = iceHockeyGameStatisticFragment;
    }

    @Override
    public void onClick(View v) {
        owner.toggleChronology();
    }
}
