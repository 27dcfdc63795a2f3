package com.sellelin.results.fragments.tablet2;

import com.jeremyfeinstein.slidingmenu.lib.ae;

public class MenuOpenCallback implements ae {

    final TabletMenuFragment fragment;

    public MenuOpenCallback(TabletMenuFragment f) {
        fragment = f;
    }

    @Override
    public void a() {
        fragment.createHideKeyboardRunnable().run();
    }
}
