/*
 * Receives the clicked day's row tag, in "dd.MM.yyyy.position" form, from CalendarAdapter.
 */
package com.sellelin.results.fragments.schedule.a;

public interface CalendarDateSelectListener {
	void onDateSelected(String date);
}
