/*
 * Refreshing base for sport screens that refreshes every 10 seconds (10 * 1000 ms) and uses the
 * inherited rootView as the refresh view.
 */
package com.sellelin.results.fragments.game;

import android.view.View;

import com.sellelin.results.fragments.RefreshingFragment;

public abstract class SportBaseFragment extends RefreshingFragment {

	@Override
	protected long getRefreshInterval() {
		return 10 * 1000L;
	}

	@Override
	protected View getRefreshView() {
		return rootView;
	}
}
