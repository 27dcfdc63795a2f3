/*
 * Completion callback that, when its task completes, starts the athlete update through the
 * DbUpdateHelper singleton. It passes the activity and the listener that will report the update's
 * start, progress and finish.
 */
package com.sellelin.results;

import com.sellelin.results.db.provider.DbUpdateHelper;
import com.sellelin.results.tasks.CompletionCallback;

class SplashUpdateCallback implements CompletionCallback {
	final SplashDownloadActivity activity;
	private final SplashUpdateListener updateListener;
	
	SplashUpdateCallback(SplashDownloadActivity activity, SplashUpdateListener updateListener) {
		this.activity = activity;
		this.updateListener = updateListener;
	}
	
	@Override
	public void onComplete() {
		DbUpdateHelper.get().updateAthletes(activity, updateListener);
	}
}
