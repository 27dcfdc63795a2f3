package com.sellelin.results.entity.schedule;

import com.sellelin.results.entity.ScheduleItem;

/*
 * The curling play-off: two semifinals, the final and the bronze game (slots filled in place by
 * the parser), and the final team ranking.
 */
public class MatchSchedule {
    public final ScheduleItem[] round1 = {new ScheduleItem(), new ScheduleItem()};
    public final ScheduleItem[] round2 = {new ScheduleItem()};
    public final ScheduleItem[] round3 = {new ScheduleItem()};
    public TeamEntry[] teams;
}
