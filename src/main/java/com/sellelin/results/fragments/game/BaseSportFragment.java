/*
 * Same as SportBaseFragment except that the refresh interval is 20 seconds, 20 * 1000 ms, computed
 * as an int.
 */
package com.sellelin.results.fragments.game;

import android.view.View;

import com.sellelin.results.fragments.RefreshingFragment;

public abstract class BaseSportFragment extends RefreshingFragment {

    @Override
    protected long getRefreshInterval() {
        return 20 * 1000;
    }

    @Override
    protected View getRefreshView() {
        return rootView;
    }
}
