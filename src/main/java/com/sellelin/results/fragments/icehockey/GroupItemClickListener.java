/*
 * Turns a tap on a schedule row into navigation to that game's statistics screen. It reads the
 * game from the row's tag and picks the screen and container by device type.
 */
package com.sellelin.results.fragments.icehockey;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

class GroupItemClickListener implements View.OnClickListener{
	
	final HockeyGroupCompetitionsFragment fragment;
	
	GroupItemClickListener(HockeyGroupCompetitionsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The tag is the ScheduleItem set in addCompetitionItems; a view without a tag reaches the
		// alert branch below instead of navigating.
		ScheduleItem event = (ScheduleItem) v.getTag();
		boolean isTablet = AppUtils.isTablet(fragment.getActivity());

		if (event != null) {
			if (isTablet) {
				// Tablets replace only the frameTabletContent pane, using the subclass that adds
				// info and about buttons.
				fragment.replaceFragmentOptionalBack(HockeyStatisticsFragment.newStatisticsInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_news), fragment.sportType, event), 
						R.id.frameTabletContent, true);
			} else {
				fragment.replaceContentFragment(IceHockeyStatisticsFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_news), 
						fragment.sportType, event), true);
			}
		} else {
			ErrorHandler.showAlert(fragment.getActivity(), R.string.alert_text_games_end);
		}
	}

}
