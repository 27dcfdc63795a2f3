/*
 * Calls commit on the given editor from a new thread, so that the synchronous write stays off the
 * caller's thread. The boolean result is dropped.
 */
package com.sellelin.results.database;

import android.content.SharedPreferences;

class PreferencesCommitThread extends Thread {
	private final SharedPreferences.Editor editor;

	PreferencesCommitThread(SharedPreferences.Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public void run() {
		editor.commit();
	}
}
