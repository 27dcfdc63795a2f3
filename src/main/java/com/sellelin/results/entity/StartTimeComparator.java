/*
 * Orders ScheduleItem objects by their Calendar start times for EventSchedule's sorting.
 */
package com.sellelin.results.entity;

import java.util.Comparator;

class StartTimeComparator implements Comparator<ScheduleItem> {
    public int compare(ScheduleItem left, ScheduleItem right) {
        return compareByStartTime(left, right);
    }

    public int compareByStartTime(ScheduleItem left, ScheduleItem right) {
        int results = 0;
        // Nulls go last: a null start time compares as greater than any set one, and two nulls
        // compare as equal.
        if (left.startTime != null && right.startTime != null)  results = left.startTime.compareTo(right.startTime);
        else if (left.startTime != null || right.startTime != null) results = left.startTime == null ? 1 : -1;
        return results;

    }
}
