/*
 * Hides the soft keyboard whenever the sliding menu finishes opening. It runs the fragment's
 * hide-keyboard runnable directly on the calling thread instead of posting it.
 */
package com.sellelin.results.fragments.athletes;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuOpenListener implements SlidingMenu.OnOpenedListener {
    
    final BaseListFragment baseFragment;

    SlidingMenuOpenListener(BaseListFragment baseFragment) {
	this.baseFragment = baseFragment;
    }
    
    @Override
    public void onOpened() {
	baseFragment.createHideKeyboardRunnable().run();
    }
}
