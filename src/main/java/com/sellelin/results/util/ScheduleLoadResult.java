/*
 * Loaded schedule data, where liveUpdate shortens the next reload from 60 to 10 seconds.
 */
package com.sellelin.results.util;

import com.sellelin.results.entity.ScheduleItem;

import java.util.List;

public class ScheduleLoadResult {
    public List<ScheduleItem> entries;
    public String message;
    public boolean liveUpdate = false;
}
