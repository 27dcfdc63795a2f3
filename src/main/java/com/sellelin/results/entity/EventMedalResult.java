/*
 * Mutable record of one medal event: its date, its name and its Sport, plus the countries that
 * took gold, silver and bronze.
 */
package com.sellelin.results.entity;

import java.util.Date;

public class EventMedalResult
{
    private Date eventDate;
    private String eventName;
    private Sport sport;
    private CountryCode goldCountry;
    private CountryCode silverCountry;
    private CountryCode bronzeCountry;

    /**
     * Leaves every field null, to be filled in later through the setters.
     */
    public EventMedalResult() {}

    /**
     * Stores all six arguments as given with no checks, so any medal country may be null, and the
     * Date is kept by reference, so later changes to the caller's Date object show through here.
     */
    public EventMedalResult(Date eventDate, String eventName, Sport sport,
            CountryCode goldCountry, CountryCode silverCountry,
            CountryCode bronzeCountry)
    {
        super();
        this.eventDate = eventDate;
        this.eventName = eventName;
        this.sport = sport;
        this.goldCountry = goldCountry;
        this.silverCountry = silverCountry;
        this.bronzeCountry = bronzeCountry;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * result's date.
     */
    public Date getEventDate()
    {
        return eventDate;
    }

    public void setSport(Sport sp)
    {
        sport = sp;
    }

    public void setGoldCountry(CountryCode goldCountry)
    {
        this.goldCountry = goldCountry;
    }

    public void setEventName(String n)
    {
        eventName = n;
    }

    public void setEventDate(Date eventDate)
    {
        this.eventDate = eventDate;
    }

    public String getEventName()
    {
        return eventName;
    }

    public void setSilverCountry(CountryCode silverCountry)
    {
        this.silverCountry = silverCountry;
    }

    public Sport getSport()
    {
        return sport;
    }

    public void setBronzeCountry(CountryCode country)
    {
    	bronzeCountry = country;
    }
    
    public CountryCode getGoldCountry()
    {
        return goldCountry;
    }

    public CountryCode getSilverCountry()
    {
        return silverCountry;
    }

    public CountryCode getBronzeCountry()
    {
        return bronzeCountry;
    }

}
