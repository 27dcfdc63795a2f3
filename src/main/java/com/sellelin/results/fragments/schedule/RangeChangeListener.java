/*
 * Turns the seek bar's minute range, 0 to 1440, into the fragment's start and end labels and its
 * whole-hour fields, in 24-hour or 12-hour form. Two flags, recomputed on every range change, gate
 * the thumb-move callbacks, and each thumb's callback checks the other end's flag.
 */
package com.sellelin.results.fragments.schedule;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sellelin.results.fragments.schedule.views.RangeSeekBar;
import com.sellelin.results.fragments.schedule.views.RangeSeekBarListener;

import java.util.concurrent.TimeUnit;

class RangeChangeListener implements RangeSeekBarListener<Integer> {

    final ScheduleCalendarFragment fragment;
    private final boolean is24Hour;
    /**
     * Both start true; onRangeChanged clears both when the two hours match, and clears one when
     * its hour sits at 0 or 24.
     */
    boolean startEnabled, endEnabled;

    RangeChangeListener(ScheduleCalendarFragment aFragment, boolean is24Hour) {
        fragment = aFragment;
        this.is24Hour = is24Hour;
        startEnabled = true;
        endEnabled = true;
    }

    @Override
    public void onStartThumbMoved(float offset) {
        // Runs only while the end thumb is enabled; the layout params take the thumb offset as
        // their left margin.
        if (endEnabled) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) offset;
        }
    }

    @Override
    public void onRangeChanged(RangeSeekBar<?> bar, Integer start, Integer end) {

        // Minutes split into hours and a zero-padded remainder: 570 gives 9 hours and 30 minutes,
        // shown as "9:30", and 545 shows as "9:05".
        if (is24Hour) {
            long sHours = TimeUnit.MINUTES.toHours(start);
            long eHours = TimeUnit.MINUTES.toHours(end);

            long sMin = start - (sHours * 60);
            long eMin = end - (eHours * 60);
            fragment.minRangeView.setText(sHours + ":" + (sMin < 10 ? "0" + sMin : sMin));
            fragment.maxRangeView.setText(eHours + ":" + (eMin < 10 ? "0" + eMin : eMin));
        } else {

            int s = start;
            int e = end;
            // Only values past noon are shifted, so 810 becomes 90 and shows "1:30", while 720
            // stays "12:00" and 1440 also shows "12:00".
            if (start > 720) {
                s -= 720;
            }
            if (end > 720) {
                e -= 720;
            }
            long sHours = TimeUnit.MINUTES.toHours(s);
            long eHours = TimeUnit.MINUTES.toHours(e);

            long sMin = s - (sHours * 60);
            long eMin = e - (eHours * 60);
            fragment.minRangeView.setText(sHours + ":" + (sMin < 10 ? "0" + sMin : sMin));
            fragment.maxRangeView.setText(eHours + ":" + (eMin < 10 ? "0" + eMin : eMin));
        }

        // Hours truncate, so 570 minutes stores 9 and ConfirmClickListener saves whole hours only.
        fragment.startHour = (int) TimeUnit.MINUTES.toHours(start);
        fragment.endHour = (int) TimeUnit.MINUTES.toHours(end);

        if (fragment.startHour == fragment.endHour) {
            endEnabled = false;
            startEnabled = false;
        } else {
            if (fragment.startHour == 0 || fragment.startHour == 24) {
                startEnabled = false;
            } else {
                startEnabled = true;
            }

            if (fragment.endHour == 0 || fragment.endHour == 24) {
                endEnabled = false;
            } else {
                endEnabled = true;
            }
        }

    }

    @Override
    public void onEndThumbMoved(float offset) {
        if (startEnabled) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) (offset);
        }
    }

}
