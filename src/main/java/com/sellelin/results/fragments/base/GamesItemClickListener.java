/*
 * Handles taps on the games list: on tablets it first marks the tapped row as selected in the
 * adapter, then opens the row's schedule item.
 */
package com.sellelin.results.fragments.base;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.AppUtils;

class GamesItemClickListener implements AdapterView.OnItemClickListener {
    final SportGamesFragment owner;

    GamesItemClickListener(SportGamesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("TAG AUDIO", "onItem click item height is " + view.getHeight());
        if (AppUtils.isTablet(owner.getActivity())) {
            ((SportGamesFragment) owner).gamesAdapter.setSelectedPosition(position);
        }
        // The item comes from the row view's tag, not from position, so each row view must carry
        // its item under this tag key.
        ScheduleItem item = (ScheduleItem) view.getTag(R.integer.id_tag_data);
        owner.openItem(item);
    }
}
