/*
 * Buckets ScheduleItem objects into current, completed and upcoming lists according to each item's
 * status. addEvent only appends, so list order follows insertion until sortAll orders each list by
 * start time through the shared StartTimeComparator. copyFrom makes two schedules share the same
 * three lists.
 */
package com.sellelin.results.entity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Joiner class for organized event schedule
 */
public class EventSchedule {

    private List<ScheduleItem> current = new ArrayList<ScheduleItem>(10);
    private List<ScheduleItem> completed = new ArrayList<ScheduleItem>(20);
    private List<ScheduleItem> upcoming = new ArrayList<ScheduleItem>(20);

    /**
     * One comparator instance shared by every schedule; it holds no state, so sharing it across
     * instances is harmless.
     */
    private static Comparator<ScheduleItem> startTimeComparator = new StartTimeComparator();

    private void sortList(List<ScheduleItem> list) {
        Collections.sort(list, startTimeComparator);
    }

    public List<ScheduleItem> getCurrent() {
        return current;
    }

    /**
     * Takes the source's list objects by reference rather than copying them, so afterwards both
     * schedules see and mutate the same three lists.
     */
    public void copyFrom(final EventSchedule source) {

        current = source.current;
        completed = source.completed;
        upcoming = source.upcoming;

    }

    public void addEvent(final ScheduleItem event) {

        // Any status other than CURRENT or COMPLETED, including null, lands in upcoming.
        List<ScheduleItem> list = event.status == EventStatus.CURRENT
                ? current
                : event.status == EventStatus.COMPLETED ? completed : upcoming;
        list.add(event);
    }

    public List<ScheduleItem> getCompleted() {
        return completed;
    }

    public List<ScheduleItem> getUpcoming() {
        return upcoming;
    }

    public void sortAll() {
        sortList(completed);
        sortList(current);
        sortList(upcoming);
    }

    public int totalCount() {
        return current.size() + completed.size() + upcoming.size();
    }

    /**
     * Adds 20 placeholder items stamped with the current time; the status field is not set here,
     * so addEvent files each item by whatever status a new ScheduleItem starts with.
     */
    public void fillDummyEvents() {
        for (int i = 0; i < 20; i++) {
            ScheduleItem item = new ScheduleItem();
            item.startTime = Calendar.getInstance();
            item.endTime = Calendar.getInstance();
            item.odfCode = "ha_ha_ha";
            item.description = "ha0 ha0";
            item.hasMedal = false;
            item.isFavorite = false;
            addEvent(item);
        }
    }
}
