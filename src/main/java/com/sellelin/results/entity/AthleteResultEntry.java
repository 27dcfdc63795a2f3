/*
 * Mutable holder for one athlete's line in a result list, with a finishing position, the athlete's
 * name, a country code string and a ResultStatus.
 */
package com.sellelin.results.entity;

public class AthleteResultEntry {
    private int position;
    private String athleteName;
    private String countryCode;
    private ResultStatus status;

    /**
     * Leaves position at 0 and the name, country code and status null until the setters are
     * called.
     */
    public AthleteResultEntry() {}

    /**
     * Stores the arguments as given with no checks, so a null name, code or status is kept as
     * null.
     */
    public AthleteResultEntry(int pos, String name, String code, ResultStatus st) {
        position = pos;
        athleteName = name;
        countryCode = code;
        status = st;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStatus(ResultStatus st) {
        status = st;
    }

    public void setAthleteName(String n) {
        athleteName = n;
    }

    public String getAthleteName() {
        return athleteName;
    }

    public void setCountryCode(String c) {
        countryCode = c;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public ResultStatus getStatus() {
        return status;
    }

}
