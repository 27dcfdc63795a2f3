/*
 * UI-thread step that starts the activity's overlay animation on its overlay view, reaching both
 * through the delay task that posted it.
 */
package com.sellelin.results;

class VideoStreamAnimationTask implements Runnable {
	final VideoStreamDelayTask delayTask;
	
	VideoStreamAnimationTask(VideoStreamDelayTask delayTask) {
		this.delayTask = delayTask;
	}

	@Override
	public void run() {
		delayTask.activity.overlayView.startAnimation(delayTask.activity.overlayAnimation);
	}
}
