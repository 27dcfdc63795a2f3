/*
 * Hides the keyboard once the sliding menu has finished opening, by running the fragment's
 * hide-keyboard runnable on the calling thread.
 */
package com.sellelin.results.fragments.tablet2;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class MenuOpenCallback implements SlidingMenu.OnOpenedListener {

    final TabletMenuFragment fragment;

    public MenuOpenCallback(TabletMenuFragment f) {
        fragment = f;
    }

    @Override
    public void onOpened() {
        fragment.createHideKeyboardRunnable().run();
    }
}
