/*
 * Posted by MainActivity.showFragment shortly after a section is switched: closes the sliding menu
 * so that the new section shows.
 */
package com.sellelin.results;

class MenuUnlockRunnable implements Runnable {
	final MainActivity activity;

	MenuUnlockRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.getSlidingMenu().showContent();
	}
}
