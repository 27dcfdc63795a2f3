/*
 * Runs a caller's onUpdate on the thread of a given view's message queue. It runs once at start
 * and once more for each scheduleUpdate call, so any repetition is driven by the caller.
 */
package com.sellelin.results.util;

import android.util.Log;
import android.view.View;

public class AutoUpdater {
    /**
     * Package-private so AutoUpdaterTask can check both fields before calling back.
     */
    AutoUpdateCallback listener = null;
    View view = null;

    private Runnable updateTask = new AutoUpdaterTask(this);

    public void stop() {
        if (view != null) {
            view.removeCallbacks(updateTask);
        }
        listener = null;
        view = null;
    }

    /**
     * Removing the task first keeps at most one run pending. Calls before start or after stop are
     * ignored because view is null.
     */
    public void scheduleUpdate(long time) {
        if (view != null) {
            view.removeCallbacks(updateTask);
            view.postDelayed(updateTask, time);
        }
    }

    public void start(AutoUpdateCallback listener, View view) {
        // Cancels any run still queued on a previous view before switching to the new one.
        stop();

        this.view = view;
        this.listener = listener;

        if (this.view != null) {
            this.view.post(updateTask);
        } else {
            Log.e("AutoUpdaterUtils", "Handling view is null!");
        }
    }
}
