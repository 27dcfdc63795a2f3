/*
 * Hides the soft keyboard using the window token of the menu fragment's root view. Does nothing
 * when the fragment has no activity or no input service is returned.
 */
package com.sellelin.results.fragments.tablet2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardRunnable implements Runnable {
    final TabletMenuFragment fragment;

    HideKeyboardRunnable(TabletMenuFragment outterClass) {
        this.fragment = outterClass;
    }

    @Override
    public void run() {
    	if(fragment.getActivity() != null)
    	{
            InputMethodManager imm =
            		(InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            
            if (imm != null) {
                imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
            }
    	}
    }
}
