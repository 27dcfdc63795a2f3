/*
 * Opens news for one fielder when their statistics row is clicked, passing the stored athlete code
 * back to the owning fragment.
 */
package com.sellelin.results.fragments.icehockey;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {
    final HockeyTeamStatisticsFragment owner;
    private final String code;

    PlayerClickListener (HockeyTeamStatisticsFragment owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        owner.showNewsFragment(this.code);
    }
}
