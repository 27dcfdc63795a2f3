/*
 * Timer tick that posts a VideoProgressUpdateTask to the UI thread, because a Timer calls run on
 * its own background thread.
 */
package com.sellelin.results;

import java.util.TimerTask;

class VideoProgressTimerTask extends TimerTask {
	final VideoStreamActivity activity;
	
	VideoProgressTimerTask(VideoStreamActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.runOnUiThread(new VideoProgressUpdateTask(this));
	}	
}
