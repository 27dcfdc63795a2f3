/*
 * Runnable that hides the soft keyboard for the focused view of the given MainActivity. It skips
 * the work when the input method service or a focused view is missing.
 */
package com.sellelin.results;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class MainHideKeyboardTask implements Runnable {
	final MainActivity activity;

	MainHideKeyboardTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
	}
}
