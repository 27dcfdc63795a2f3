/*
 * Click handler that, on any click of its view, calls finishOnboarding on the BaseActivity it was
 * built with.
 */
package com.sellelin.results;

import android.view.View;

class AboutButtonListener implements View.OnClickListener {
	final BaseActivity activity;
	
	AboutButtonListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishOnboarding();
	}
}
