/*
 * Click handler for a goalkeeper row: a tap hands the stored athlete code, which is empty if the
 * row data had none, to the owning fragment's showNewsFragment.
 */
package com.sellelin.results.fragments.hockey;

import android.view.View;

class GoalkeeperClickListener implements View.OnClickListener {
    private final String goalkeeperCode;
    final IceHockeyTeamStatsFragment owner;
    GoalkeeperClickListener(IceHockeyTeamStatsFragment owner, String goalkeeperCode) {
        this.owner = owner;
        this.goalkeeperCode = goalkeeperCode;
    }
    @Override
    public void onClick(View view) {
        owner.showNewsFragment(goalkeeperCode);
    }
}
