/*
 * UI-thread step that empties the splash progress bar by giving it zero width at its current
 * height. It also switches the label to the indexing text.
 */
package com.sellelin.results;

import android.widget.LinearLayout;

class SplashProgressResetTask implements Runnable {
	final SplashDownloadActivity activity;

	SplashProgressResetTask(SplashDownloadActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, activity.progressView.getHeight());
		activity.progressView.setLayoutParams(params);
		activity.progressLabel.setText((activity.getString(R.string.data_base_indexing)));
	}
}
