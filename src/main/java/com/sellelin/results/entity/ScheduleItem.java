package com.sellelin.results.entity;

import java.util.Calendar;

/*
 * One event unit of the schedule (a race, a heat or a team game), filled by ApiHelper from the
 * /eventunit list and from the bracket and round robin documents.
 */
public class ScheduleItem {
    public String odfCode;
    public String description;
    public Calendar startTime;
    public Calendar endTime;
    public EventStatus status;
    public String homeCountry;
    public String awayCountry;
    public String homeScore;
    public String awayScore;
    public boolean homeWon;
    public boolean awayWon;
    public boolean hasMedal;
    public boolean isFavorite;
    public String place;
    public String group;
    public boolean hasGroup;
    public boolean isPlayoff;
    public int position;

    public ScheduleItem() {
    }

    public ScheduleItem(String code) {
        this.odfCode = code;
    }
}
