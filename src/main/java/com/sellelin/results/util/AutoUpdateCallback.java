/*
 * Callback invoked when an AutoUpdater's posted update task runs.
 */
package com.sellelin.results.util;

public interface AutoUpdateCallback {
    public void onUpdate();
}
