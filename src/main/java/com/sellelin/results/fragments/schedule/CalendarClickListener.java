/*
 * Handles a click on one of the calendar's game tabs (Olympic, Paralympic, relay) by selecting
 * that tab in the ScheduleCalendarFragment.
 */
package com.sellelin.results.fragments.schedule;

import android.view.View;

class CalendarClickListener implements View.OnClickListener {

    final ScheduleCalendarFragment fragment;

    CalendarClickListener(ScheduleCalendarFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(v.getId());
    }
}
