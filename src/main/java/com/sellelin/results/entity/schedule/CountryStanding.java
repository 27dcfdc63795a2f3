package com.sellelin.results.entity.schedule;

/*
 * A team's line of the curling round robin standings.
 */
public class CountryStanding {
    public String country;
    public String rank;
    public String played;
    public String won;
    public String lost;
    public String qualificationMark;
    public String winsTied;
    public String tieBreak;
    public String dsc;
}
