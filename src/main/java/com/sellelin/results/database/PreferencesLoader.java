/*
 * Loads the default SharedPreferences through the support loader framework on a background thread,
 * and keeps the instance so that later starts can deliver it at once. A static helper saves editor
 * changes without making the caller wait on disk.
 */
package com.sellelin.results.database;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

public class PreferencesLoader extends AsyncTaskLoader {

	private SharedPreferences preferences = null;

	public PreferencesLoader(Context context) {
		super(context);
	}

	/**
	 * Calls SharedPreferences.Editor.apply() on SDK 9 and later, or
	 * SharedPreferences.Editor.commit() on a background thread otherwise.
	 */
	@TargetApi(9)
	public static void applyEditor(SharedPreferences.Editor editor) {
		// apply is used only from SDK 9 onward. On older systems commit runs on its own thread so
		// that the synchronous write does not block the caller.
		if (Build.VERSION.SDK_INT >= 9) {
			editor.apply();
		} else {
			new PreferencesCommitThread(editor).start();
		}
	}

	public SharedPreferences loadPreferences() {
		// The instance is cached here so that onStartLoading can deliver it again without another
		// load.
		preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		return preferences;
	}

	@Override
	public Object loadInBackground() {
		return loadPreferences();
	}

	@Override
	protected void onStartLoading() {
		// A cached instance is delivered at once. A new load is forced only when nothing has been
		// cached yet, or when a content change was flagged while the loader was stopped.
		// takeContentChanged also clears that flag.
		if (preferences != null) {
			deliverResult(preferences);
		}

		if (takeContentChanged() || preferences == null) {
			forceLoad();
		}
	}
}
