package com.sellelin.results;

class MainStartupTask implements Runnable {

	final MainActivity activity;

	MainStartupTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.getController().refresh();
	}
}
