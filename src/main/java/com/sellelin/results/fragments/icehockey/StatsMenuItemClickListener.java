package com.sellelin.results.fragments.icehockey;

import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.sport.SportCompetitionsFragment;
import com.sellelin.results.util.AppUtils;

class StatsMenuItemClickListener implements MenuItem.OnMenuItemClickListener{
	
	final IceHockeyStatisticsFragment fragment;
	
	StatsMenuItemClickListener(IceHockeyStatisticsFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean isTablet = AppUtils.isTablet(fragment.getActivity());

		SportCompetitionsFragment groupsFragment = SportCompetitionsFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, -1), true);

		if (isTablet) {
			fragment.showFragmentInContainer(groupsFragment, R.id.frameTabletContent, true);
		} else {
			fragment.showFragment(groupsFragment, true);
		}
		return false;
	}

}
