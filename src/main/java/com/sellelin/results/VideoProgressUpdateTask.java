/*
 * UI-thread step that moves the video progress bar to the player's position in whole seconds. It
 * skips the update when there is no player or the player is not playing.
 */
package com.sellelin.results;

class VideoProgressUpdateTask implements Runnable {
	final VideoProgressTimerTask timerTask;
	
	VideoProgressUpdateTask(VideoProgressTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	@Override
	public void run() {
		if (timerTask.activity.player == null || !timerTask.activity.player.isPlaying())
			return;
		try {
			// The position is in milliseconds and is truncated, so 83500 becomes 83; the bar's
			// range has to be in seconds as well.
			int currentTimeSec = timerTask.activity.player.getCurrentPosition() / 1000;
			timerTask.activity.progressBar.setProgress(currentTimeSec);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
