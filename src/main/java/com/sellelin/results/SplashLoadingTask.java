/*
 * Splash-screen ProgressBarTask that keeps a reference to its SplashDownloadActivity. Its
 * background step passes its arguments unchanged to ProgressBarTask's computeInBackground, so the
 * base class does the work and drives the progress bar and completion callback.
 */
package com.sellelin.results;

import android.content.Context;
import android.view.View;

import com.sellelin.results.tasks.CompletionCallback;
import com.sellelin.results.tasks.ProgressBarTask;

class SplashLoadingTask extends ProgressBarTask<Void, Void,Void, Context> {
	final SplashDownloadActivity activity;
	
	public SplashLoadingTask(SplashDownloadActivity activity, Context base, View progressBar, CompletionCallback callback) {
		super(base, progressBar, callback);
		this.activity = activity;
	}

	@Override
	protected Void computeInBackground(Context base, Void... params) {
		return super.computeInBackground(base, params);
	}
}
