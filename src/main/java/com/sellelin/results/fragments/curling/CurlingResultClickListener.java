/*
 * Opens the detail screen for a tapped match row. The row's tag, set by addResultRows in
 * CurlingResultsFragment, is the match, and the host builds a tablet or phone detail fragment for
 * it. That fragment is placed in the tablet frame or in the main content, with the back-stack flag
 * set.
 */
package com.sellelin.results.fragments.curling;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.AppUtils;

class CurlingResultClickListener implements View.OnClickListener {

    final CurlingResultsFragment host;

    CurlingResultClickListener(CurlingResultsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The cast holds because every row tag is a match object stored by addResultRows.
        ScheduleItem schedule = (ScheduleItem) view.getTag();
        boolean isTablet = AppUtils.isTablet(host.getActivity());
        Fragment fragment = host.createDetailFragment(isTablet, host.actionBarInitData, host.sportType, schedule);
        if (isTablet) {
            host.replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);
        } else {
            host.replaceContentFragment(fragment, true);
        }
    }
}
