/*
 * Hides the soft keyboard for the fragment's activity, using the window token of whichever view
 * currently has focus; it runs after a country row is tapped and when settings are saved.
 */
package com.sellelin.results.fragments.settings;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class KeyboardHider implements Runnable {

    final SettingsCountryFragment fragment;

    KeyboardHider(SettingsCountryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (imm != null&&fragment.getActivity().getCurrentFocus()!=null) {
            imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}
