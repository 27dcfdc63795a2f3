/*
 * Sets the dialog's current adapter on its list. AthleteSelectDialog posts this so setAdapter runs
 * later on the UI thread.
 */
package com.sellelin.results.fragments.settings.athletes;

class ShowAdapterRunnable implements Runnable {
    final AthleteSelectDialog dialog;

    ShowAdapterRunnable(AthleteSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.listView.setAdapter(dialog.adapter);
    }
}
