/*
 * Forwards any click on its view to toggleSecondBullets on the statistics fragment it was built
 * with.
 */
package com.sellelin.results.fragments.icehockey;

import android.view.View;

class TabSelectClickListener implements View.OnClickListener{
	
	final IceHockeyStatisticsFragment fragment;
	
	TabSelectClickListener(IceHockeyStatisticsFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toggleSecondBullets();
	}

}
