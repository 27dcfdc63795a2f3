/*
 * UI-thread step that shows one database-update progress update. It resizes the listener's
 * splashView to a percentage of the activity's bar width and puts the current and total counts
 * under the update text. It stops early when splashView is null.
 */
package com.sellelin.results;

import android.widget.LinearLayout;

class SplashProgressUpdateTask implements Runnable {
	final SplashUpdateListener listener;
	private final int percent, current, total;

	SplashProgressUpdateTask(SplashUpdateListener listener, int percent, int current, int total) {
		this.listener = listener;
		this.percent = percent;
		this.current = current;
		this.total = total;
	}

	@Override
	public void run() {
		if (listener.splashView == null)
			return;
		// Integer arithmetic with the product taken first: a 480 px bar at 33 percent gives
		// 15840/100, truncated to 158 px.
		int progressWidth = listener.activity.progressBarWidth * percent / 100;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(progressWidth, listener.splashView.getHeight());
		listener.splashView.setLayoutParams(params);
		listener.splashView.invalidate();
		listener.activity.progressLabel.setText((listener.activity.getString(R.string.data_base_update_text)) + "\n" + current + " / " + total);
	}
}
