/*
 * On an auto-update tick, shows the owning fragment's progress bar and restarts loader 0 with the
 * given callbacks, so the fresh result is handled as a first load.
 */
package com.sellelin.results.fragments;

import android.support.v4.app.LoaderManager;

import com.sellelin.results.util.AutoUpdateCallback;

class RefreshCallback implements AutoUpdateCallback{
    final RefreshingFragment outer;
    private final LoaderManager.LoaderCallbacks callbacks;

    RefreshCallback(RefreshingFragment outer, LoaderManager.LoaderCallbacks callbacks){
        this.outer = outer;
        this.callbacks = callbacks;
    }

    @Override
    public void onUpdate() {
        outer.showProgressBar();
        outer.getLoaderManager().restartLoader(0, null, callbacks);
    }
}
