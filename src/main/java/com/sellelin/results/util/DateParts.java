/*
 * One date split into the texts that a date header shows: day of month, month name, day of week,
 * hour, minute and the am/pm mark (empty in 24-hour form).
 */
package com.sellelin.results.util;

public class DateParts {
	public String day;
	public String month;
	public String weekday;
	public String hour;
	public String minute;
	public String amPm;
}
