/*
 * Hides the soft keyboard for whichever view has focus in the tabs fragment's activity, and does
 * nothing when there is no input manager or no focused view.
 */
package com.sellelin.results.fragments.athletes;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class AthletesTabsHideKeyboardRunnable implements Runnable {
    
    final AthletesTabsFragment tabsFragment;

    AthletesTabsHideKeyboardRunnable(AthletesTabsFragment tabsFragment) {
	this.tabsFragment = tabsFragment;
    }
    
    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) tabsFragment.getActivity()

               .getSystemService(Context.INPUT_METHOD_SERVICE);

        // The focused view's window token tells the input manager which window's keyboard to
        // close.
        if (inputManager != null && tabsFragment.getActivity().getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(tabsFragment.getActivity()
                     .getCurrentFocus()
                     .getWindowToken(), 0);
        }
    }
}
