/*
 * UI-thread step that draws one indexing progress update on the splash screen. It sets the
 * progress view's width to a percentage of the activity's full bar width and shows the current and
 * total counts under the indexing text. It returns early when the progress view is null.
 */
package com.sellelin.results;

import android.widget.LinearLayout;

class SplashProgressTask implements Runnable {
	final SplashDownloadActivity activity;
	private final int percent, current, total;

	SplashProgressTask(SplashDownloadActivity activity, int percent, int current, int total) {
		this.activity = activity;
		this.percent = percent;
		this.current = current;
		this.total = total;
	}

	@Override
	public void run() {
		if (activity.progressView == null)
			return;
		// Multiplying before dividing keeps integer precision. With a 600 px bar at 45 percent,
		// 600*45 = 27000 and 27000/100 = 270 px; dividing first would give 0.
		int progressWidth = activity.progressBarWidth * percent / 100;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(progressWidth, activity.progressView.getHeight());
		activity.progressView.setLayoutParams(params);
		activity.progressView.invalidate();
		activity.progressLabel.setText(activity.getString(R.string.data_base_indexing_preogress) + "\n" + current + " / " + total);
	}
}
