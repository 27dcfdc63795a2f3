/*
 * Runnable made by SochiApp.createIndexTask that runs buildAthleteIndex with the given listener.
 */
package com.sellelin.results.app;

class IndexTask implements Runnable {

	final  SochiApp app;
    private final IndexProgressListener listener;

    IndexTask(SochiApp app, IndexProgressListener listener) {
		this.app = app;
        this.listener = listener;
	}

	@Override
	public void run() {
		app.buildAthleteIndex(listener);
	}

}
