/*
 * Told by RangeSeekBar when its selected range changes, and where a dragged thumb now stands
 * (its x position in the bar, in pixels).
 */
package com.sellelin.results.fragments.schedule.views;

public interface RangeSeekBarListener<T> {

    void onRangeChanged(RangeSeekBar<?> bar, T minValue, T maxValue);

    void onStartThumbMoved(float offset);

    void onEndThumbMoved(float offset);
}
