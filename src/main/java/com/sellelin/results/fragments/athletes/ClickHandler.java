/*
 * On any message, replays a click on list position 0 of the owner's fragment, passing a null view
 * and id 0.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Handler;
import android.os.Message;

class ClickHandler extends Handler {
    final AdapterSetRunnable owner;

    ClickHandler(AdapterSetRunnable adapterSetRunnable) {
        owner = adapterSetRunnable;
    }

    @Override
    public void handleMessage(Message message) {
        owner.fragment.onItemClick(owner.fragment.listView, null, 0, 0L);
    }
}
