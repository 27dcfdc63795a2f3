/*
 * Handles taps on game rows in the hockey group-stage list by opening that game's statistics
 * screen. The tapped view's tag carries the ScheduleItem, which HockeyGroupStageFragment sets when
 * it builds each row. On a tablet the statistics fragment goes into the side content frame; on a
 * phone it replaces the main content. A view with no item shows an alert instead.
 */
package com.sellelin.results.fragments.hockey;

import android.view.View;

import com.sellelin.results.fragments.icehockey.HockeyStatisticsFragment;
import com.sellelin.results.fragments.icehockey.IceHockeyStatisticsFragment;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

class GroupStageClickListener implements View.OnClickListener {

	final HockeyGroupStageFragment fragment;

	GroupStageClickListener(HockeyGroupStageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The tag is set in HockeyGroupStageFragment.addGameViews; a view without a tag yields
		// null and leads to the alert branch.
		ScheduleItem item = (ScheduleItem)v.getTag();

		boolean isTablet = AppUtils.isTablet(fragment.getActivity());
		if(item != null) {
			if(isTablet) {
				// fragment.sportType is assigned in the fragment's onActivityCreated, so rows can
				// only be tapped after it is set.
				fragment
						.replaceFragmentOptionalBack(
								HockeyStatisticsFragment.newStatisticsInstance(
										new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey,
												R.string.temp_news),
										fragment.sportType, item), R.id.frameTabletContent, true);
			} else {
				fragment.replaceContentFragment(
						IceHockeyStatisticsFragment.newInstance(
								new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey,
										R.string.temp_news),
								fragment.sportType, item), true);
			}
		} else {
			ErrorHandler.showAlert(fragment.getActivity(), R.string.alert_text_games_end);
		}
	}
}
