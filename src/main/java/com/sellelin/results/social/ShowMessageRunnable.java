/*
 * Shows a message from TwitterShareProvider through ErrorHandler.showMessage, wrapped as a
 * Runnable that can be posted to the UI thread.
 */
package com.sellelin.results.social;

import android.app.Activity;

import com.sellelin.results.util.ErrorHandler;

class ShowMessageRunnable implements Runnable {
	final TwitterShareProvider owner;
	private final Activity activity;
	private final StringBuilder text;
	
	ShowMessageRunnable(final TwitterShareProvider twitterShareProvider, final Activity activity, final StringBuilder text) {
		super();
		this.owner = twitterShareProvider;
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		// The builder is read only now, so text appended before run executes is included.
		ErrorHandler.showMessage(activity, text.toString());
	}
}
