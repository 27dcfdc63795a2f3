/*
 * Page-change listener for the settings wizard pager. Any scroll-state change hides the soft
 * keyboard for the focused view, and selecting a page records the position on the activity before
 * selecting that step.
 */
package com.sellelin.results;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

class SettingsPageListener implements ViewPager.OnPageChangeListener {
	final SettingsStepActivity activity;
	
	SettingsPageListener(SettingsStepActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null)
			return;
		if (activity.getCurrentFocus() == null)
			return;
		// A focused view not attached to a window has no token, so the call is skipped instead of
		// being passed null.
		if (activity.getCurrentFocus().getWindowToken() == null)
			return;
		imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int position) {
		// Written first so the activity's field already holds the new page while selectStep runs.
		activity.selectedPosition = position;
		activity.selectStep(position, false);	
	}
}
