package com.sellelin.results.entity.schedule;

import com.sellelin.results.entity.ScheduleItem;

/*
 * A curling round robin game of the schedule: a ScheduleItem with its number in the round robin and
 * the count of ends played.
 */
public class ScheduleMatch extends ScheduleItem {
    public String finishedEnds;
    public int index;
}
