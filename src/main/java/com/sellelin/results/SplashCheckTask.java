/*
 * UI-thread step that sets the splash progress label to the database update-check text, reaching
 * the activity through its listener.
 */
package com.sellelin.results;

class SplashCheckTask implements Runnable {
	final SplashUpdateListener listener;
	
	SplashCheckTask(SplashUpdateListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.progressLabel.setText(listener.activity.getString(R.string.data_base_update_check));
	}
}
