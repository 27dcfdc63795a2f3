/*
 * Loader base for result and list screens (its callers also named it ReloadableFragment). While the fragment is resumed an AutoUpdater posts on getRefreshView(): its first
 * run shows the progress bar and (re)starts loader 0 through RefreshCallback, so subclasses never
 * call initLoader. After a load a subclass calls scheduleRefresh(status), which re-arms the
 * updater after getRefreshInterval() unless shouldRefresh() is false or the event has completed.
 * Subclasses override either form of onLoadFinished; the raw form hands on to the typed one.
 */
package com.sellelin.results.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;

import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.util.AutoUpdater;
import com.sellelin.results.util.ScheduleListener;

public abstract class RefreshingFragment extends BaseResultsFragment implements ScheduleListener {

	private final AutoUpdater autoUpdater = new AutoUpdater();

	private final LoaderManager.LoaderCallbacks<LoaderResult<Object>> loaderCallbacks =
			new LoaderManager.LoaderCallbacks<LoaderResult<Object>>() {
				@Override
				public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
					return RefreshingFragment.this.onCreateLoader(id, args);
				}

				@Override
				public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
					RefreshingFragment.this.onLoadFinished((Loader) loader, (Object) result);
				}

				@Override
				public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
					RefreshingFragment.this.onLoaderReset(loader);
				}
			};

	public RefreshingFragment() {
	}

	public RefreshingFragment(int layoutResId) {
		super(layoutResId);
	}

	public abstract Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args);

	@SuppressWarnings("unchecked")
	public void onLoadFinished(Loader loader, Object result) {
		onLoadFinished((Loader<LoaderResult<Object>>) loader, (LoaderResult<Object>) result);
	}

	public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
	}

	public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
	}

	protected long getRefreshInterval() {
		return 60 * 1000L;
	}

	protected View getRefreshView() {
		return getView();
	}

	protected boolean shouldRefresh() {
		return true;
	}

	/** Loads again at once; the screens that show ScheduleManager's schedule listen to it while resumed. */
	@Override
	public void onScheduleChanged() {
		autoUpdater.scheduleUpdate(0);
	}

	protected void scheduleRefresh(EventStatus status) {
		if (shouldRefresh() && status != EventStatus.COMPLETED) {
			autoUpdater.scheduleUpdate(getRefreshInterval());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		autoUpdater.start(new RefreshCallback(this, loaderCallbacks), getRefreshView());
	}

	@Override
	public void onPause() {
		autoUpdater.stop();
		super.onPause();
	}
}
