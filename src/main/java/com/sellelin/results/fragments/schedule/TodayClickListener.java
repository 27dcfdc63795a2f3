/*
 * Jumps the schedule calendar to the current day: it resets the fragment's shared calendar to now,
 * picks the grid type from the month and day, and marks the state TODAY. It then highlights
 * today's weekday header, sets the navigation buttons and rebuilds the grid and month labels
 * through the fragment's own methods.
 */
package com.sellelin.results.fragments.schedule;

import android.view.View;

import com.sellelin.results.app.AppConfig;
import com.sellelin.results.fragments.schedule.a.CalendarState;
import com.sellelin.results.fragments.schedule.a.CalendarType;

import java.util.Calendar;

class TodayClickListener implements View.OnClickListener {

    final ScheduleCalendarFragment fragment;

    TodayClickListener(ScheduleCalendarFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        // Unlike onCreate, this keeps today's date as it is and only chooses the grid type from
        // it; each month or day range picks TYPE_OLYMPIC or TYPE_PARAYMPIC, with late February
        // following AppConfig.paraMode.
        fragment.calendar = Calendar.getInstance();
        if (fragment.calendar.get(Calendar.MONTH) < 1 && fragment.calendar.get(Calendar.YEAR) == 2014) {
            fragment.calendarType = CalendarType.TYPE_OLYMPIC;
        } else if (fragment.calendar.get(Calendar.MONTH) == 1 && fragment.calendar.get(Calendar.DAY_OF_MONTH) < 6) {
            fragment.calendarType = CalendarType.TYPE_OLYMPIC;
        } else if (fragment.calendar.get(Calendar.MONTH) == 1 && fragment.calendar.get(Calendar.DAY_OF_MONTH) > 23) {
            if (!AppConfig.paraMode) {
                fragment.calendarType = CalendarType.TYPE_OLYMPIC;
            } else {
                fragment.calendarType = CalendarType.TYPE_PARAYMPIC;
            }
        } else if (fragment.calendar.get(Calendar.MONTH) == 2 && fragment.calendar.get(Calendar.DAY_OF_MONTH) < 8) {
            fragment.calendarType = CalendarType.TYPE_PARAYMPIC;
        } else if (fragment.calendar.get(Calendar.MONTH) == 2 && fragment.calendar.get(Calendar.DAY_OF_MONTH) > 16) {
            fragment.calendarType = CalendarType.TYPE_PARAYMPIC;
        } else if (fragment.calendar.get(Calendar.MONTH) == 1) {
            fragment.calendarType = CalendarType.TYPE_OLYMPIC;
        } else {
            fragment.calendarType = CalendarType.TYPE_PARAYMPIC;
        }
        // The TODAY state reaches the adapter through the showMonth call below.
        fragment.calendarState = CalendarState.TODAY;
        // Sunday (1) maps to column 6 and other days shift down by two, so Tuesday (3) gives
        // column 1.
        int currentDay = fragment.calendar.get(Calendar.DAY_OF_WEEK);
        if (currentDay == 1) {
            currentDay = 6;
        } else {
            currentDay -= 2;
        }

        fragment.setSelectedHeader(currentDay);
        fragment.setNavigationForType(fragment.calendarType);
        // One-based month, as showMonth expects.
        fragment.month = fragment.calendar.get(Calendar.MONTH) + 1;
        fragment.year = fragment.calendar.get(Calendar.YEAR);
        fragment.showMonth(fragment.month, fragment.year);
        fragment.updateMonthLabels();
    }
}
