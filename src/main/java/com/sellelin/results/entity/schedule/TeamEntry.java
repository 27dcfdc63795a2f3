package com.sellelin.results.entity.schedule;

/*
 * A team's line of the curling final ranking: rank text, country and medal code.
 */
public class TeamEntry {
    private String rank;
    private String country;
    private String medalCode;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMedalCode() {
        return medalCode;
    }

    public void setMedalCode(String medalCode) {
        this.medalCode = medalCode;
    }
}
