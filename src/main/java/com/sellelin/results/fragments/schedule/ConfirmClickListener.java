/*
 * Saves the fragment's chosen day and hour range through AppPreferences when clicked, using the
 * current time when no day is set yet, then leaves the screen through the activity's back
 * handling.
 */
package com.sellelin.results.fragments.schedule;

import android.view.View;

import com.sellelin.results.util.AppPreferences;

import java.util.Date;

class ConfirmClickListener implements View.OnClickListener {

    final ScheduleCalendarFragment fragment;

    ConfirmClickListener(ScheduleCalendarFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectedDateMillis == 0) {
            fragment.selectedDateMillis = new Date().getTime();
        }
        AppPreferences.saveScheduleSelection(fragment.selectedDateMillis, fragment.startHour, fragment.endHour);
        fragment.getActivity().onBackPressed();
    }

}
