/*
 * Forwards any click on its view to toggleFirstBullets on the statistics fragment it was built
 * with.
 */
package com.sellelin.results.fragments.icehockey;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {
	
	final IceHockeyStatisticsFragment fragment;
	
	TabSwitchClickListener(IceHockeyStatisticsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toggleFirstBullets();
	}

}
