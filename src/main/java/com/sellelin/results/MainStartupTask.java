/*
 * Runnable whose run refreshes the shared ScheduleManager singleton; the activity reference is
 * kept but not read.
 */
package com.sellelin.results;

import com.sellelin.results.util.ScheduleManager;

class MainStartupTask implements Runnable {

	final MainActivity activity;

	MainStartupTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ScheduleManager.INSTANCE.refresh();
	}
}
