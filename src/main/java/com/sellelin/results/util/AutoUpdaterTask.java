/*
 * Runnable posted by AutoUpdater that calls the listener only while the updater still holds both
 * listener and view, so a run after stop does nothing.
 */
package com.sellelin.results.util;

class AutoUpdaterTask implements Runnable {
    final AutoUpdater updater;

    AutoUpdaterTask(AutoUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        if (updater.listener != null && updater.view != null) {
            updater.listener.onUpdate();
        }
    }
}
