/*
 * Static access to the app's one SharedPreferences store (the default preferences of the
 * application). It saves and restores the user Settings under the key constants of Settings (the
 * *_para set in para mode), keeps the push subscription keys of the current mode, the schedule
 * filter, the date of the last athlete update per language and mode, and the one-time flags.
 */
package com.sellelin.results.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.db.provider.DbUpdateHelper;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.Language;
import com.sellelin.results.entity.NotificationSettings;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.entity.TimeZoneType;

/**
 * All members are static; the only state held in the class is the subscription keys, and every
 * other read and write goes straight to the preferences store.
 */
public class AppPreferences {

	// Keys under which the push subscriptions of the current mode are stored
	public static String subscribeAlert;
	public static String subscribeCountryRating;
	public static String subscribeDailyRating;
	public static String subscribeNewMedalFavAthlete;
	public static String subscribeNewMedalFavCountry;
	public static String subscribeNewResultFavSport;
	public static String subscribeWeather;

	static {
		// Runs once, when the class is first loaded, so the keys match AppConfig.paraMode as it
		// stands then; if the mode changes later, useParaSubscriptionKeys must be called again or
		// the keys keep naming the other mode's set.
		useParaSubscriptionKeys();
	}

	private static final String SCHEDULE_DATE = "schedule_selection_date";
	private static final String SCHEDULE_START_HOUR = "schedule_selection_start_hour";
	private static final String SCHEDULE_END_HOUR = "schedule_selection_end_hour";
	/**
	 * A prefix, not a full key: lastUpdateKey appends the language name and, in para mode,
	 * "_para".
	 */
	private static final String LAST_UPDATE_DATE = "last_update_date_";
	private static final String COUNTRIES_UPDATED = "is_countries_updated";
	private static final String INDIA_RETURNED = "is_india_returned_to_app";
	private static final String SHOW_ATHLETE_LIST_WARNING = "show_athlete_list_warning";

	/**
	 * Looked up on each call rather than held in a field; every read and write helper below goes
	 * through it.
	 */
	public static SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(SochiApp.getInstance());
	}

	/**
	 * Points the subscription keys at the set of the current mode (AppConfig.paraMode).
	 */
	public static void useParaSubscriptionKeys() {
		// For example, with paraMode true subscribeAlert becomes "subscribe_alert_para"; with it
		// false, plain "subscribe_alert".
		String suffix = AppConfig.paraMode ? "_para" : "";
		subscribeAlert = "subscribe_alert" + suffix;
		subscribeCountryRating = "subscribe_country_rating" + suffix;
		subscribeDailyRating = "subscribe_daily_rating" + suffix;
		subscribeNewMedalFavAthlete = "subscribe_new_medal_fav_athlete" + suffix;
		subscribeNewMedalFavCountry = "subscribe_new_medal_fav_country" + suffix;
		subscribeNewResultFavSport = "subscribe_new_result_fav_sport" + suffix;
		subscribeWeather = "subscribe_weather" + suffix;
	}

	public static Settings getSettings() {
		SharedPreferences prefs = getPreferences();
		// The mode is read once, so every key below comes from the same set, plain or *_para.
		boolean para = AppConfig.paraMode;
		Settings settings = new Settings();
		// Defaults apply only when nothing is stored (RU, ALB, LOCAL_TIME_ZONE); a stored name
		// that is not a constant of its enum makes valueOf throw IllegalArgumentException.
		settings.setLanguage(Language.valueOf(prefs.getString(para ? Settings.LANGUAGE_PARA : Settings.LANGUAGE, Language.RU.name())));
		settings.setCountry(CountryCode.valueOf(prefs.getString(para ? Settings.COUNTRY_PARA : Settings.COUNTRY, CountryCode.ALB.name())));
		settings.setTimeZone(TimeZoneType.valueOf(prefs.getString(para ? Settings.TIME_ZONE_PARA : Settings.TIME_ZONE, TimeZoneType.LOCAL_TIME_ZONE.name())));

		// Every notification flag defaults to false, so with nothing stored all of them start off.
		NotificationSettings notifications = new NotificationSettings();
		notifications.setEmergency(prefs.getBoolean(para ? Settings.NOTIFICATION_EMERGENCY_PARA : Settings.NOTIFICATION_EMERGENCY, false));
		notifications.setNewCMedal(prefs.getBoolean(para ? Settings.NOTIFICATION_NEW_C_MEDAL_PARA : Settings.NOTIFICATION_NEW_C_MEDAL, false));
		notifications.setNewAMedal(prefs.getBoolean(para ? Settings.NOTIFICATION_NEW_A_MEDAL_PARA : Settings.NOTIFICATION_NEW_A_MEDAL, false));
		notifications.setNewComResult(prefs.getBoolean(para ? Settings.NOTIFICATION_NEW_COM_RESULT_PARA : Settings.NOTIFICATION_NEW_COM_RESULT, false));
		notifications.setEverydayRating(prefs.getBoolean(para ? Settings.NOTIFICATION_EVERYDAY_RATING_PARA : Settings.NOTIFICATION_EVERYDAY_RATING, false));
		notifications.setEverydayResult(prefs.getBoolean(para ? Settings.NOTIFICATION_EVERYDAY_RESULT_PARA : Settings.NOTIFICATION_EVERYDAY_RESULT, false));
		notifications.setWeatherForecast(prefs.getBoolean(para ? Settings.NOTIFICATION_WEATHER_FORECAST_PARA : Settings.NOTIFICATION_WEATHER_FORECAST, false));
		notifications.setAddToCalendar(prefs.getBoolean(para ? Settings.NOTIFICATION_ADD_TO_CALENDAR_PARA : Settings.NOTIFICATION_ADD_TO_CALENDAR, false));
		settings.setNotifications(notifications);

		// The sport defaults to the empty string, not null.
		settings.setSport(prefs.getString(para ? Settings.SPORT_PARA : Settings.SPORT, ""));
		return settings;
	}

	public static void saveSettings(Settings settings) {
		boolean para = AppConfig.paraMode;
		NotificationSettings notifications = settings.getNotifications();
		// Every field goes into one editor and one apply, so the values change together in memory
		// at once while the disk write happens in the background; the language, country, time zone
		// and notifications must be non-null, since name() and the getters are called on them.
		getPreferences().edit()
				.putString(para ? Settings.LANGUAGE_PARA : Settings.LANGUAGE, settings.getLanguage().name())
				.putString(para ? Settings.COUNTRY_PARA : Settings.COUNTRY, settings.getCountry().name())
				.putString(para ? Settings.TIME_ZONE_PARA : Settings.TIME_ZONE, settings.getTimeZone().name())
				.putBoolean(para ? Settings.NOTIFICATION_EMERGENCY_PARA : Settings.NOTIFICATION_EMERGENCY, notifications.isEmergency())
				.putBoolean(para ? Settings.NOTIFICATION_NEW_C_MEDAL_PARA : Settings.NOTIFICATION_NEW_C_MEDAL, notifications.isNewCMedal())
				.putBoolean(para ? Settings.NOTIFICATION_NEW_A_MEDAL_PARA : Settings.NOTIFICATION_NEW_A_MEDAL, notifications.isNewAMedal())
				.putBoolean(para ? Settings.NOTIFICATION_NEW_COM_RESULT_PARA : Settings.NOTIFICATION_NEW_COM_RESULT, notifications.isNewComResult())
				.putBoolean(para ? Settings.NOTIFICATION_EVERYDAY_RATING_PARA : Settings.NOTIFICATION_EVERYDAY_RATING, notifications.isEverydayRating())
				.putBoolean(para ? Settings.NOTIFICATION_EVERYDAY_RESULT_PARA : Settings.NOTIFICATION_EVERYDAY_RESULT, notifications.isEverydayResult())
				.putBoolean(para ? Settings.NOTIFICATION_WEATHER_FORECAST_PARA : Settings.NOTIFICATION_WEATHER_FORECAST, notifications.isWeatherForecast())
				.putBoolean(para ? Settings.NOTIFICATION_ADD_TO_CALENDAR_PARA : Settings.NOTIFICATION_ADD_TO_CALENDAR, notifications.isAddToCalendar())
				.putString(para ? Settings.SPORT_PARA : Settings.SPORT, settings.getSport())
				.apply();
	}

	/**
	 * @return {selected date in millis, start hour, end hour} of the schedule filter
	 */
	public static long[] getScheduleSelection() {
		SharedPreferences prefs = getPreferences();
		// With nothing stored this gives {0, 0, 24}: no date chosen and hours spanning the whole
		// day; the two int hours are widened to long in the array.
		return new long[] { prefs.getLong(SCHEDULE_DATE, 0), prefs.getInt(SCHEDULE_START_HOUR, 0),
				prefs.getInt(SCHEDULE_END_HOUR, 24) };
	}

	public static void saveScheduleSelection(long dateMillis, int startHour, int endHour) {
		// All three keys are written in one editor, so they change together.
		getPreferences().edit()
				.putLong(SCHEDULE_DATE, dateMillis)
				.putInt(SCHEDULE_START_HOUR, startHour)
				.putInt(SCHEDULE_END_HOUR, endHour)
				.apply();
	}

	/**
	 * @return date (yyyy-MM-dd) of the last athlete update in this language and mode; the date of
	 * the shipped database until the first update
	 */
	public static String getLastUpdateDate(Language language) {
		String shipped;
		// EN and FR have their own shipped dates; every other language falls to the RU ones. A
		// null language makes the switch throw NullPointerException.
		switch (language) {
		case EN:
			shipped = AppConfig.paraMode ? DbUpdateHelper.LAST_UPDATE_EN_PARA_DB : DbUpdateHelper.LAST_UPDATE_EN_DB;
			break;
		case FR:
			shipped = AppConfig.paraMode ? DbUpdateHelper.LAST_UPDATE_FR_PARA_DB : DbUpdateHelper.LAST_UPDATE_FR_DB;
			break;
		default:
			shipped = AppConfig.paraMode ? DbUpdateHelper.LAST_UPDATE_RU_PARA_DB : DbUpdateHelper.LAST_UPDATE_RU_DB;
			break;
		}
		// A stored date takes precedence; the shipped one is only the fallback until
		// saveLastUpdateDate first runs for this language and mode.
		return getString(lastUpdateKey(language), shipped);
	}

	public static void saveLastUpdateDate(Language language) {
		// Stores today's date by the device clock and default time zone as yyyy-MM-dd, under the
		// key of the current mode.
		putString(lastUpdateKey(language), DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString());
	}

	private static String lastUpdateKey(Language language) {
		// For example, FR in para mode gives "last_update_date_FR_para", and EN outside it gives
		// "last_update_date_EN".
		return LAST_UPDATE_DATE + language.name() + (AppConfig.paraMode ? "_para" : "");
	}

	/**
	 * A one-time flag: it starts false and only markCountiesUpdated sets it, to true; no method
	 * here sets it back.
	 */
	public static boolean isCountiesUpdated() {
		return getBoolean(COUNTRIES_UPDATED, false);
	}

	public static void markCountiesUpdated() {
		putBoolean(COUNTRIES_UPDATED, true);
	}

	/**
	 * Same pattern as the countries flag: false until markIndiaReturnedToApp stores true.
	 */
	public static boolean isIndiaReturnedToApp() {
		return getBoolean(INDIA_RETURNED, false);
	}

	public static void markIndiaReturnedToApp() {
		putBoolean(INDIA_RETURNED, true);
	}

	/**
	 * @return whether the athlete-list warning is still to be shown (until "don't remind")
	 */
	public static boolean isExtraFlagEnabled() {
		// Defaults to true, so the warning shows until setShowAthleteListWarning(false) is stored.
		return getBoolean(SHOW_ATHLETE_LIST_WARNING, true);
	}

	public static void setShowAthleteListWarning(boolean show) {
		putBoolean(SHOW_ATHLETE_LIST_WARNING, show);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		// Reading a key stored with another type makes SharedPreferences throw ClassCastException;
		// the same holds for the other getters below.
		return getPreferences().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		// Each put opens its own editor and applies at once, so several calls in a row are
		// separate writes; saveSettings batches its values in one instead.
		getPreferences().edit().putBoolean(key, value).apply();
	}

	public static String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public static void putString(String key, String value) {
		// A null value removes the key, so a later getString returns the caller's default.
		getPreferences().edit().putString(key, value).apply();
	}

	public static int getInt(String key, int defValue) {
		return getPreferences().getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		getPreferences().edit().putInt(key, value).apply();
	}

	public static long getLong(String key, long defValue) {
		return getPreferences().getLong(key, defValue);
	}

	public static void putLong(String key, long value) {
		getPreferences().edit().putLong(key, value).apply();
	}
}
