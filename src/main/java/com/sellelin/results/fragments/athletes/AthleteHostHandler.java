/*
 * Re-binds the fragment's current profile each time any message arrives, ignoring the message
 * contents, on the thread whose looper this handler uses.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Handler;
import android.os.Message;

/**
 * Обработчик, заново отображающий профиль атлета в потоке обработчика
 */
class AthleteHostHandler extends Handler {
    final AthleteProfileFragment detailFragment;

    AthleteHostHandler(AthleteProfileFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        detailFragment.bindProfile(detailFragment.profile);
    }
}
