/*
 * Dates of the host city: its time zone, used when the user picks the host-city time in the
 * settings.
 */
package com.sellelin.results.util;

import java.util.TimeZone;

public class SochiDates {

	public static TimeZone getSochiTimeZone() {
		return TimeZone.getTimeZone("GMT+04");
	}
}
