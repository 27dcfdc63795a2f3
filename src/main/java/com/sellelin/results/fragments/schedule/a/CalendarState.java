/*
 * Chooses how CalendarAdapter picks its reference date: the current moment, or adjusted to the
 * games.
 */
package com.sellelin.results.fragments.schedule.a;

public enum CalendarState {
    TODAY, INIT
}
