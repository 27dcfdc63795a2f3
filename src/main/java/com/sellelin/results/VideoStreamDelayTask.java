/*
 * Blocks the thread that runs it for five seconds and then posts VideoStreamAnimationTask to the
 * UI thread. If the thread is interrupted, the animation is not posted.
 */
package com.sellelin.results;

class VideoStreamDelayTask implements Runnable {
	final VideoStreamActivity activity;

	VideoStreamDelayTask(VideoStreamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(5000);
			activity.runOnUiThread(new VideoStreamAnimationTask(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
