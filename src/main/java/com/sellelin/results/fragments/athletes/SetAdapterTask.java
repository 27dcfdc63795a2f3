/*
 * populateList posts this with a 300 ms delay; it reads fragment.adapter when it runs, so the
 * newest adapter is the one attached.
 */
package com.sellelin.results.fragments.athletes;

class SetAdapterTask implements Runnable {
    final AthleteListFragment2 fragment;

    SetAdapterTask(AthleteListFragment2 AthleteListFragment2) {
        fragment = AthleteListFragment2;
    }

    @Override
    public void run() {
        fragment.listView.setAdapter(fragment.adapter);
    }
}
