/*
 * Opens match statistics for a tapped bracket cell. It reads the game from the cell's view tag and
 * the sport from the owning standings fragment. On tablets the statistics go into the side content
 * frame, on phones they replace the whole content, and a cell with no game shows the games-end
 * alert.
 */
package com.sellelin.results.fragments.icehockey;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

class GameClickListener implements View.OnClickListener {
	final HockeyFinalStandingsFragment fragment;
	
	GameClickListener(HockeyFinalStandingsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		// The fragment's sportType is passed along in both branches, so it must already be set,
		// which happens in the fragment's onActivityCreated.
		boolean tablet = AppUtils.isTablet(fragment.getActivity());
		ScheduleItem game = (ScheduleItem) view.getTag();
		if (game != null) {
			if (tablet) {
				HockeyStatisticsFragment innerFragment = HockeyStatisticsFragment.newStatisticsInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_news), fragment.sportType, game);
				fragment.replaceFragmentOptionalBack(innerFragment, R.id.frameTabletContent, true);
			} else {
				IceHockeyStatisticsFragment statisticsFragment = IceHockeyStatisticsFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_news), fragment.sportType, game);
				fragment.replaceContentFragment(statisticsFragment, true);
			}
		} else {
			ErrorHandler.showAlert(fragment.getActivity(), R.string.alert_text_games_end);
		}
	}
}
