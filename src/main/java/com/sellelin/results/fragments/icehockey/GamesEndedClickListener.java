/*
 * Shows the games-end alert for any tapped view; the standings fragment attaches it to certain
 * bracket cells while the current time is before a fixed deadline.
 */
package com.sellelin.results.fragments.icehockey;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.util.ErrorHandler;

class GamesEndedClickListener implements View.OnClickListener {
	final HockeyFinalStandingsFragment fragment;
	
	GamesEndedClickListener(HockeyFinalStandingsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		ErrorHandler.showAlert(fragment.getActivity(), R.string.alert_text_games_end);
	}
}
