/*
 * The game whose date range CalendarAdapter highlights, enables and uses for INIT adjustment.
 */
package com.sellelin.results.fragments.schedule.a;

public enum CalendarType {
    TYPE_OLYMPIC, TYPE_PARAYMPIC, TYPE_RELAY
}
