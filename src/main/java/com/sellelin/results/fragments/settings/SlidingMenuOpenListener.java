/*
 * Hides the soft keyboard when MainActivity's sliding menu opens; SettingsCountryFragment
 * registers it in onActivityCreated. It does nothing when getMainActivity returns null or no view
 * has focus. It calls hideSoftInputFromWindow twice with the focused view's token, first with
 * HIDE_NOT_ALWAYS and then with flags 0. Flags 0 also hides a keyboard the user opened explicitly.
 */
package com.sellelin.results.fragments.settings;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Закрывает клавиатуру при открытии слайдинг меню
 *
 */
class SlidingMenuOpenListener implements SlidingMenu.OnOpenListener {

    final SettingsCountryFragment fragment;

    SlidingMenuOpenListener(SettingsCountryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpen() {
        if (fragment.getMainActivity() != null && fragment.getMainActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) fragment.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.getMainActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(fragment.getMainActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}
