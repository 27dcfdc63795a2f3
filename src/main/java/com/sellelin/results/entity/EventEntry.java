/*
 * Wraps one event's SportOtherEventBaseData together with a growable competitor list, flags for
 * expanded and highlighted display state, and the JSON object it was read from.
 */
package com.sellelin.results.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EventEntry {
    public boolean expanded = false;
    public boolean highlighted = false;

    /**
     * Created empty and never replaced, so callers add to and read from the returned list
     * directly.
     */
    private List<SportOtherCompetitorData> competitors = new ArrayList<SportOtherCompetitorData>();
    private SportOtherEventBaseData eventData;
    public JSONObject rawJson;

    public EventEntry(SportOtherEventBaseData evtData) {
         eventData = evtData;
    }
    public List<SportOtherCompetitorData> getCompetitors() {
        return competitors;
    }

    public void setEventData(SportOtherEventBaseData evtData){
        eventData = evtData;
    }

    public SportOtherEventBaseData getEventData(){
        return eventData;
    }

    public EventEntry(String key) {
        eventData = new SportOtherEventBaseData(key);
    }

    /**
     * Appends 20 blank competitors on every call without clearing first, so calling it twice on an
     * empty entry leaves 40.
     */
    public void addPlaceholderCompetitors(){
        for (int i = 0; i < 20; i++) {
            SportOtherCompetitorData compData = new SportOtherCompetitorData();
            competitors.add(compData);
        }
    }
}
