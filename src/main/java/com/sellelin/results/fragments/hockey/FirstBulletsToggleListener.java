/*
 * Click listener for the home team bullet toggle; each click asks the owning fragment to flip the
 * first bullet list open or closed.
 */
package com.sellelin.results.fragments.hockey;

import android.view.View;

class FirstBulletsToggleListener implements View.OnClickListener {
    final IceHockeyGameStatisticFragment owner;

    FirstBulletsToggleListener(IceHockeyGameStatisticFragment iceHockeyGameStatisticFragment) {
        owner = iceHockeyGameStatisticFragment;
    }

    @Override
    public void onClick(View v) {
        owner.toggleFirstBullets();
    }
}
