package com.sellelin.results.entity.schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * The curling round robin by session: the start date and the list of session days.
 */
public class Schedule {
    private final Calendar date;
    private final List<ScheduleDay> days = new ArrayList<ScheduleDay>();

    public Schedule(Calendar date) {
        this.date = date;
    }

    public List<ScheduleDay> getDays() {
        return days;
    }

    public ScheduleDay findDay(String id) {
        for (ScheduleDay day : days) {
            if (day != null && id.equals(day.id)) {
                return day;
            }
        }
        return null;
    }
}
