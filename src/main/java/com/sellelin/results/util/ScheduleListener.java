/*
 * Notified after ScheduleManager's cached schedule entries are replaced by a loaded result.
 */
package com.sellelin.results.util;

public interface ScheduleListener {
    public void onScheduleChanged();
}
