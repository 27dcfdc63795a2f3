/*
 * Reload task posted by ScheduleManager that restarts the schedule loader on the managed activity,
 * so onCreateLoader builds a new loader. It does nothing once that activity is gone.
 */
package com.sellelin.results.util;

import android.support.v4.app.FragmentActivity;

class ScheduleRefresher implements Runnable {
    final ScheduleManager manager;

    ScheduleRefresher(ScheduleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.activity.get() != null) {
            manager.activity.get().getSupportLoaderManager()
                .restartLoader(0x0102, null, manager.loaderCallbacks);
        }
    }
}
