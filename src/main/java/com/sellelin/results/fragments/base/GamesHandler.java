/*
 * Opens the first entry of the owning fragment's games adapter when any message arrives, so the
 * open runs on a later message-loop pass.
 */
package com.sellelin.results.fragments.base;

import android.os.Handler;
import android.os.Message;

import com.sellelin.results.entity.ScheduleItem;

class GamesHandler extends Handler {
    final SportGamesFragment owner;

    GamesHandler(SportGamesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        ScheduleItem item = (ScheduleItem) ((SportGamesFragment) owner).gamesAdapter.getItem(0);
        owner.openItem(item);
    }
}
