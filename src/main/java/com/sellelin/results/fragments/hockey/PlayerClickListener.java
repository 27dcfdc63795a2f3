/*
 * Click handler for a fielder row: a tap passes the stored athlete code to the owning fragment's
 * showNewsFragment.
 */
package com.sellelin.results.fragments.hockey;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {
    final IceHockeyTeamStatsFragment owner;
    private final String playerCode;
    PlayerClickListener(IceHockeyTeamStatsFragment owner, String playerCode) {
        this.owner = owner;
        this.playerCode = playerCode;
    }
    @Override
    public void onClick(View view) {
        owner.showNewsFragment(playerCode);
    }
}
