package com.sellelin.results.entity.schedule;

import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * One session (day) of the curling round robin: its id, date, status and games.
 */
public class ScheduleDay {
    public String id;
    public Calendar date;
    public EventStatus status;
    private final List<ScheduleItem> matches = new ArrayList<ScheduleItem>();

    public List<ScheduleItem> getMatches() {
        return matches;
    }
}
