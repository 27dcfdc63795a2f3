/*
 * Parses the server's ISO dates and formats event dates and times for the screens, in the locale
 * of the app and in the time zone the user chose in the settings (local or host city). Times
 * follow the device's 12/24-hour choice; in 12-hour form the am/pm mark follows a space.
 */
package com.sellelin.results.util;

import android.content.Context;
import android.util.Log;

import com.sellelin.results.entity.TimeZoneType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {

	private static final String TAG = DateFormatter.class.getSimpleName();

	private static final String[] ISO_PATTERNS = { "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
			"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd" };

	/**
	 * @return the date, or null when the text is null or not an ISO date
	 */
	public static Calendar parseIsoDateTime(String text) {
		if (text == null) {
			return null;
		}
		for (String pattern : ISO_PATTERNS) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
				format.setLenient(false);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(format.parse(text));
				return calendar;
			} catch (ParseException e) {
				// try the next form
			}
		}
		Log.w(TAG, "Not an ISO date: " + text);
		return null;
	}

	/**
	 * @return "HH:mm", or "h:mm a" when the device uses the 12-hour clock
	 */
	public static String formatTime(Context context, Calendar calendar) {
		return formatWithPattern(context, calendar, timePattern(context));
	}

	public static String formatDayMonth(Context context, Calendar calendar) {
		return formatWithPattern(context, calendar, "d MMMM");
	}

	/**
	 * A calendar date such as a birthday, "dd.MM.yyyy", in the calendar's own time zone.
	 */
	public static String formatDateDots(Context context, Calendar calendar) {
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", locale(context));
		format.setTimeZone(calendar.getTimeZone());
		return format.format(calendar.getTime());
	}

	public static String formatWithPattern(Context context, Calendar calendar, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, locale(context));
		format.setTimeZone(displayTimeZone());
		return format.format(calendar.getTime());
	}

	/**
	 * @return full years from the first date to the second (an age)
	 */
	public static int countYearsBetween(Calendar from, Calendar to) {
		int years = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
		if (to.get(Calendar.MONTH) < from.get(Calendar.MONTH)
				|| (to.get(Calendar.MONTH) == from.get(Calendar.MONTH)
						&& to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH))) {
			years--;
		}
		return years;
	}

	public static DateParts toDateParts(Context context, Calendar calendar) {
		DateParts parts = new DateParts();
		parts.day = formatWithPattern(context, calendar, "dd");
		parts.month = formatWithPattern(context, calendar, "MMMM");
		parts.weekday = formatWithPattern(context, calendar, "EEEE");
		boolean is24 = android.text.format.DateFormat.is24HourFormat(context);
		parts.hour = formatWithPattern(context, calendar, is24 ? "HH" : "h");
		parts.minute = formatWithPattern(context, calendar, "mm");
		parts.amPm = is24 ? "" : formatWithPattern(context, calendar, "a");
		return parts;
	}

	private static String timePattern(Context context) {
		return android.text.format.DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
	}

	private static Locale locale(Context context) {
		return context.getResources().getConfiguration().locale;
	}

	private static TimeZone displayTimeZone() {
		if (AppPreferences.getSettings().getTimeZone() == TimeZoneType.SOCHI_TIME_ZONE) {
			return SochiDates.getSochiTimeZone();
		}
		return TimeZone.getDefault();
	}
}
