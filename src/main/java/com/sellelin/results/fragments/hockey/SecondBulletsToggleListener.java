/*
 * Click listener for the away team bullet toggle; each click asks the owning fragment to flip the
 * second bullet list open or closed.
 */
package com.sellelin.results.fragments.hockey;

import android.view.View;

class SecondBulletsToggleListener implements View.OnClickListener {
    final IceHockeyGameStatisticFragment owner;

    SecondBulletsToggleListener(IceHockeyGameStatisticFragment iceHockeyGameStatisticFragment) {
        owner = iceHockeyGameStatisticFragment;
    }

    @Override
    public void onClick(View v) {
        owner.toggleSecondBullets();
    }
}
