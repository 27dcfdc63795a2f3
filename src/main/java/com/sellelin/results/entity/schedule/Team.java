package com.sellelin.results.entity.schedule;

/*
 * A curling game's score by ends, as CurlingStatisticsFragment fills it: one sign per end for each
 * side (shortNames home, longNames away), the last-stone flags of both sides, and an extra end
 * (selected, with its title in name and the two signs in country and flag).
 */
public class Team {
    /** The regular ends of a curling game. */
    public static final int MAX_SIZE = 10;

    public String name;
    public String country;
    public String flag;
    public String[] shortNames = new String[MAX_SIZE];
    public String[] longNames = new String[MAX_SIZE];
    public boolean qualified;
    public boolean eliminated;
    public boolean selected;
}
