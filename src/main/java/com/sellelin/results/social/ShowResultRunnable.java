/*
 * Shows PostTask's publish result through ErrorHandler.showMessage; PostTask posts it with
 * runOnUiThread once the wall post ends.
 */
package com.sellelin.results.social;

import android.app.Activity;

import com.sellelin.results.util.ErrorHandler;

class ShowResultRunnable implements Runnable {
	final PostTask owner;
	private final Activity activity;
	private final StringBuilder message;
	
	ShowResultRunnable(final PostTask postTask, final Activity activity, final StringBuilder message) {
		super();
		this.owner = postTask;
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
	    // The message becomes a string only when this runs.
	    ErrorHandler.showMessage(activity, message.toString());
	}
}
