/*
 * Hides the soft keyboard when the sliding menu opens, using the window token of the focused view
 * in the fragment's activity.
 */
package com.sellelin.results.fragments.main;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class HideKeyboardCallback implements SlidingMenu.OnOpenListener {

    final BaseWebFragment wf;

    HideKeyboardCallback(BaseWebFragment outterClassInstance) {
        wf = outterClassInstance;
    }

    @Override
    public void onOpen() {
    	// Both the activity and a focused view are needed, because the window token comes from the
    	// focused view; if either is missing nothing happens.
    	if(wf.getMainActivity() != null && wf.getMainActivity().getCurrentFocus() != null)
    	{
	    	InputMethodManager imm = (InputMethodManager) wf.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(wf.getMainActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	        imm.hideSoftInputFromWindow(wf.getMainActivity().getCurrentFocus().getWindowToken(), 0);
    	}
    }
}
