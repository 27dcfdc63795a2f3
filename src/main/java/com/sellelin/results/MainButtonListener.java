/*
 * Menu-button click handler for MainActivity. It queues the activity's keyboard-hiding task 300 ms
 * later on the clicked view, then runs the menu action at once.
 */
package com.sellelin.results;

import android.view.View;

class MainButtonListener implements View.OnClickListener {
	final MainActivity activity;
	
	MainButtonListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Runnable hideKeyboardTask = activity.getHideKeyboardTask();
		v.postDelayed(hideKeyboardTask, 300);
		activity.onMenuButtonClick();
	}
}
