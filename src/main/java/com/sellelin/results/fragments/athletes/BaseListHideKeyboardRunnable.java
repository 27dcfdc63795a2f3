/*
 * Hides the list fragment activity's soft keyboard by closing it for the window of the focused
 * view.
 */
package com.sellelin.results.fragments.athletes;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class BaseListHideKeyboardRunnable implements Runnable {
    
    final BaseListFragment baseFragment;

    BaseListHideKeyboardRunnable(BaseListFragment baseFragment) {
	this.baseFragment = baseFragment;
    }
    
    @Override
    public void run() {
        // The fragment may be detached by the time this runs, which leaves getActivity null, so
        // nothing is done then.
        if (baseFragment.getActivity() != null) {
            InputMethodManager inputManager = (InputMethodManager)baseFragment.getActivity()
                                                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
    
            // With no focused view there is no window token, so there is no keyboard to close.
            if (inputManager != null && baseFragment.getActivity().getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(baseFragment.getActivity()
                                                        .getCurrentFocus()
                                                        .getWindowToken(),
                                                     0);
            }
        }
    }
}
