/*
 * Runnable that hides the soft keyboard for whichever view has focus in the given BaseActivity. It
 * does nothing when the input method service or a focused view is missing.
 */
package com.sellelin.results;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTask implements Runnable {
	final BaseActivity activity;
	
	HideKeyboardTask(BaseActivity activity) {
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
