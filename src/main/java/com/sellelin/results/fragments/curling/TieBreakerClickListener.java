/*
 * Handles a tap on one tie-breaker row. It holds the host fragment and that row's match, asks the
 * host to build the match's detail fragment, and shows it in the tablet content frame or as the
 * main content.
 */
package com.sellelin.results.fragments.curling;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

class TieBreakerClickListener implements View.OnClickListener {
	final CurlingTableFragment host;
	private final ScheduleItem tieBreaker;

	TieBreakerClickListener(CurlingTableFragment host, ScheduleItem tieBreaker) {
		this.host = host;
		this.tieBreaker = tieBreaker;
	}

	@Override
	public void onClick(View v) {
		// A match without an odfCode has no detail screen; the user sees the alert_text_games_end
		// message instead and no navigation happens.
		if (tieBreaker.odfCode != null) {
			boolean isTablet = AppUtils.isTablet(host.getActivity());

			Fragment fragment = host.createTieBreakerFragment(isTablet, host.actionBarInitData, host.sportType, tieBreaker);

			if (isTablet) {
				host.replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);
			} else {
				host.replaceContentFragment(fragment, true);
			}
		} else {
			ErrorHandler.showMessage(host.getActivity(), R.string.alert_text_games_end);			
		}
	}

}
