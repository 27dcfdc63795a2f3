/*
 * Posted to the list view's message queue by SelectAthleteTabletFragment, it attaches that
 * fragment's current athlete adapter to the fragment's list view.
 */
package com.sellelin.results.fragments.settings;

class AdapterUpdateRunnable implements Runnable {
	final SelectAthleteTabletFragment fragment;
	AdapterUpdateRunnable(SelectAthleteTabletFragment f) {
		fragment = f;
	}
	@Override
	public void run() {
		fragment.listView.setAdapter(fragment.athleteAdapter);
	}
}
