/*
 * Runs a background job and, once it finishes, tells the loader passed to the constructor that its
 * content has changed, so that the loader reloads.
 */
package com.sellelin.results.database;

import android.os.AsyncTask;
import android.support.v4.content.Loader;

/**
 * Background task that notifies its loader of a content change once it has
 * finished.
 */
public abstract class ContentChangeTask<T1, T2, T3> extends AsyncTask<T1, T2, T3> {
	private Loader<?> loader = null;

	ContentChangeTask(Loader<?> loader) {
		this.loader = loader;
	}

	@Override
	protected void onPostExecute(T3 result) {
		// This runs on the main thread only after doInBackground has returned, so the loader is
		// signalled only when the write has finished. The result value is ignored.
		loader.onContentChanged();
	}
}
