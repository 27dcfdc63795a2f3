/*
 * Any message it receives acts as a tap on the first item of the favorites list, with a null view
 * and id 0.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Handler;
import android.os.Message;

class DelayedClickHandler extends Handler {

    final TabletAthleteFavoritesFragment fragment;

    DelayedClickHandler(TabletAthleteFavoritesFragment tabletAthleteFavoritesFragment) {
        fragment = tabletAthleteFavoritesFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.onItemClick(fragment.getListView(), null, 0, 0);
    }
}
