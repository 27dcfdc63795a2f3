/*
 * Loader callbacks that feed ScheduleManager. Each finished load stores the entries on the
 * manager, notifies registered listeners and asks the manager to schedule the next reload, so
 * loading repeats while the manager's handler exists. firstLoad records whether any result has
 * arrived since the last resetFirstLoad, and it decides both the loader's flag and the next delay.
 */
package com.sellelin.results.util;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;

import com.sellelin.results.api.loader.CachedRequestLoader;
import com.sellelin.results.data.model.LoaderResult;

import java.util.ArrayList;
import java.util.List;

class ScheduleLoaderCallbacks implements LoaderManager.LoaderCallbacks<LoaderResult<Object>> {
    final ScheduleManager manager;
    /**
     * False until a result has been handled. ScheduleManager.start sets it back to false.
     */
    private boolean firstLoad;
    private List<ScheduleListener> listeners;

    ScheduleLoaderCallbacks(ScheduleManager manager) {
        this.manager = manager;
        firstLoad = false;
        listeners = new ArrayList<>();
    }

    public void resetFirstLoad() {
        firstLoad = false;
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int i, Bundle bundle) {
        if (manager.activity.get() != null) {
            // Passes true only until the first result has been handled. Returns null when the
            // activity has been garbage-collected.
            return new CachedRequestLoader(manager.activity.get(), !firstLoad);
        } else {
            return null;
        }
    }

    public void handleLoadResult(Loader<LoaderResult<Object>> objectLoader, LoaderResult<Object> result) {
        boolean firstDelay = false;
        if (!firstLoad) {
            firstDelay = true;
        }
        firstLoad = true;


        // after the first load the next reload is started at once
        if (result.getError() == null && result.getResult() instanceof ScheduleLoadResult) {
            ScheduleLoadResult schedule = (ScheduleLoadResult) result.getResult();
            manager.entries = schedule.entries;
            for (ScheduleListener listener : listeners) {
                if (listener != null) {
                    listener.onScheduleChanged();
                }
            }

            // Later successful loads wait 60,000 ms, or 10,000 ms when the result is marked live.
            long delay = 60000;
            if (schedule.liveUpdate) {
                delay = 10000;
            }
            if (firstDelay) {
                manager.scheduleReload(0);
            } else {
                manager.scheduleReload(delay);
            }

        } else {
            // After an error or a result that is not a ScheduleLoadResult, entries are cleared
            // without notifying listeners, and retries come every 5,000 ms.
            manager.entries = null;

            long delay = 5000;
            if (firstDelay) {
                manager.scheduleReload(0);
            } else {
                manager.scheduleReload(delay);
            }
        }
    }

    public void addListener(ScheduleListener listener) {
        // Duplicates are not added again. A listener added while entries exist is still called at
        // once, even if it was already registered.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (manager.entries != null) {
            listener.onScheduleChanged();
        }
    }

    public void removeListener(ScheduleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onLoadFinished(Loader<LoaderResult<Object>> objectLoader, LoaderResult<Object> result) {
        handleLoadResult(objectLoader, result);
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> objectLoader) {
        // Only logs; the manager's entries are kept.
        Log.e("ScheduleManager", "Loader reset");
    }
}
