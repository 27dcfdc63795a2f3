/*
 * Builds push-registration payloads for each notification category and sends them through a
 * PushClient, keeping each category's registration result in AppPreferences. The package-private
 * build*Message methods call register synchronously and return its response, or an empty string
 * when the registration id or the required codes are missing; SubscriptionSyncTask calls them from
 * its background thread. The public subscribe* methods pass the same registration id, payload, tag
 * and language to a RegistrationTask instead, and only when isEnabled() reports true.
 * SubscriptionSyncTask reads the stored values back to decide whether a category is currently
 * subscribed, so saveSubscriptionSetting and clearAllSubscriptions shape the next sync.
 */
package com.sellelin.results.notification.subscription;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sellelin.results.app.AppConfig;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.util.AppPreferences;

public class NotificationSubscriptionManager {

    private static final String LOG_TAG = "NotificationSubsribleManager";

    /**
     * Each *_FORMAT is a String.format template whose %s receives a SubscriptionType constant
     * name, wrapped as $(name) inside a JSON data.msg field; for example, ALERT_FORMAT with Alert
     * gives { "data" : {"msg":"$(Alert)"}}.
     */
    private static final String ALERT_FORMAT = "{ \"data\" : {\"msg\":\"$(%s)\"}}";
    private static final String RESULT_FORMAT = "{ \"data\" : {\"msg\":\"$(%s)\"}}";
    private static final String MEDAL_FORMAT = "{ \"data\" : {\"msg\":\"$(%s)\"}}";
    private static final String RATING_FORMAT = "{ \"data\" : {\"msg\":\"$(%s)\"}}";
    private static final String ATHLETE_FORMAT = "{ \"data\" : {\"msg\":\"$(%s)\"}}";
    private static final String COUNTRY_FORMAT = "{ \"data\" : {\"msg\":\"$(%s)\"}}";
    /**
     * Takes six arguments in this order: venue, temperature unit, precipitation, humidity, wind
     * unit and description. Each is placed in its own $(...), and the six are joined by '-' text
     * inside the msg string.
     */
    private static final String WEATHER_FORMAT = "{ \"data\" : {\"msg\":\"{$(%s) +'-'+ $(%s) +'-'+ $(%s) +'-'+ $(%s) +'-'+ $(%s) +'-'+ $(%s) }\"}}";

    private static final String SUCCESS_RESPONSE = "\"success\"\n";

    private static NotificationSubscriptionManager instance;

    /**
     * Creates the instance lazily on the first call; synchronized keeps two concurrent first calls
     * from creating two instances.
     */
    public static synchronized NotificationSubscriptionManager getInstance() {

        if (instance == null) {
            instance = new NotificationSubscriptionManager();
        }

        return instance;
    }

    /**
     * Registers the alert payload under the tag "alert" in the current language. Returns the
     * client's response, or "" without calling the client when registrationId is null or empty.
     */
    String buildAlertMessage(String registrationId, PushClient sender) {

        String response = "";

        if (!TextUtils.isEmpty(registrationId)) {

            response = sender.register(registrationId, String.format(ALERT_FORMAT, SubscriptionType.Alert.name()), "alert", getLanguage(), false);
        } else {
            Log.i(LOG_TAG, "not GCMID in SharedPreferences");
        }

        return response;
    }

    /**
     * Picks TempC or TempF from isC and WindKmh or WindMph from isKmph, so isC=false with
     * isKmph=true yields a payload with TempF and WindKmh; the tag is "weather".
     */
    final String buildWeatherMessage(String registrationId, PushClient sender, boolean isC, boolean isKmph) {

        String response = "";

        if (!TextUtils.isEmpty(registrationId)) {

            response = sender.register(registrationId, String.format(WEATHER_FORMAT, SubscriptionType.Venue.name(), isC ? SubscriptionType.TempC.name() : SubscriptionType.TempF.name(), SubscriptionType.Precipitation, SubscriptionType.Humidity, isKmph ? SubscriptionType.WindKmh : SubscriptionType.WindMph, SubscriptionType.Description), "weather", getLanguage(), false);

        } else {
            Log.i(LOG_TAG, "not GCMID in SharedPreferences");
        }

        return response;
    }

    /**
     * Needs a non-empty registration id and at least one sport code. The codes become the tag,
     * each prefixed with AppConfig.modeCode, so {"A","B"} gives modeCode+"A,"+modeCode+"B".
     */
    String buildResultMessage(String registrationId, PushClient sender, Object[] sportCodes) {

        String response = "";

        if (!TextUtils.isEmpty(registrationId) && sportCodes != null && sportCodes.length > 0) {

            response = sender.register(registrationId, String.format(RESULT_FORMAT, SubscriptionType.ResultMessage.name()), joinWithPrefix(sportCodes, AppConfig.modeCode), getLanguage(), false);

        } else {
            Log.i(LOG_TAG, "not GCMID in SharedPreferences or sport codes");
        }

        return response;
    }

    /**
     * Appends prefix + element + "," for every element, then drops the final comma: {"X","Y"} with
     * prefix "Daily" gives "DailyX,DailyY". An empty array leaves the builder empty and
     * deleteCharAt(-1) throws, so every caller checks length > 0 first; a null element throws on
     * toString().
     */
    private String joinWithPrefix(Object[] array, String prefix) {
        StringBuilder res = new StringBuilder();
        for (Object string : array) {
            res.append(prefix).append(string.toString()).append(",");
        }
        res.deleteCharAt(res.length() - 1);

        return res.toString();
    }

    /**
     * Stores value under the preference key that matches the notification type. A null value
     * writes nothing, and CHANGE_LANG_SUBCRIBLE falls to default, so nothing is stored for it.
     * Writing "" makes SubscriptionSyncTask treat that type as unsubscribed.
     */
    void saveSubscriptionSetting(NotificationType key, String value) {

        if (value != null) {
            switch (key) {
                case ALERT:
                    AppPreferences.putString(AppPreferences.subscribeAlert, value);
                    break;
                case COUNTRY_RATING:
                    AppPreferences.putString(AppPreferences.subscribeCountryRating, value);
                    break;
                case DAYLY_RATING:
                    AppPreferences.putString(AppPreferences.subscribeDailyRating, value);
                    break;
                case NEW_MEDAL_FAV_ATHLETE:
                    AppPreferences.putString(AppPreferences.subscribeNewMedalFavAthlete, value);
                    break;
                case NEW_MEDAL_FAV_COUNTRY:
                    AppPreferences.putString(AppPreferences.subscribeNewMedalFavCountry, value);
                    break;
                case NEW_RESULT_FAV_SPORT:
                    AppPreferences.putString(AppPreferences.subscribeNewResultFavSport, value);
                    break;
                case WEATHER:
                    AppPreferences.putString(AppPreferences.subscribeWeather, value);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The daily rating uses the fixed tag "top3" and needs no codes, unlike the country rating
     * that shares RATING_FORMAT.
     */
    final String buildDailyRatingMessage(String registrationId, PushClient sender) {

        String response = "";

        if (!TextUtils.isEmpty(registrationId)) {

            response = sender.register(registrationId, String.format(RATING_FORMAT, SubscriptionType.DailyRating.name()), "top3", getLanguage(), false);
        } else {
            Log.i(LOG_TAG, "not GCMID in SharedPreferences or tempValue");
        }

        return response;
    }

    /**
     * Joins the codes with commas and no prefix to form the tag; null or empty data returns "" and
     * only logs.
     */
    final String buildCountryMedalMessage(String registrationId, PushClient sender, Object[] data) {

        String response = "";

        if (!TextUtils.isEmpty(registrationId) && data != null && data.length > 0) {

            response = sender.register(registrationId, String.format(COUNTRY_FORMAT, SubscriptionType.CountryMedal.name()), joinCodes(data), getLanguage(), false);
        } else {
            Log.i(LOG_TAG, "not GCMID in SharedPreferences or country codes");
        }

        return response;
    }

    /**
     * Writes the same value to all seven subscription keys; SubscriptionSyncTask passes "", so
     * each key reads as unsubscribed on the next resolve.
     */
    void clearAllSubscriptions(String value) {

        AppPreferences.putString(AppPreferences.subscribeNewResultFavSport, value);
        AppPreferences.putString(AppPreferences.subscribeWeather, value);
        AppPreferences.putString(AppPreferences.subscribeNewMedalFavCountry, value);
        AppPreferences.putString(AppPreferences.subscribeNewMedalFavAthlete, value);
        AppPreferences.putString(AppPreferences.subscribeCountryRating, value);
        AppPreferences.putString(AppPreferences.subscribeDailyRating, value);
        AppPreferences.putString(AppPreferences.subscribeAlert, value);
    }

    /**
     * Same shape as buildCountryMedalMessage, but with the AthleteMedal name in the payload; data
     * holds athlete codes.
     */
    final String buildAthleteMedalMessage(String registrationId, PushClient sender, Object[] data) {

        String response = "";

        if (!TextUtils.isEmpty(registrationId) && data != null && data.length > 0) {

            response = sender.register(registrationId, String.format(ATHLETE_FORMAT, SubscriptionType.AthleteMedal.name()), joinCodes(data), getLanguage(), false);
        } else {
            Log.i(LOG_TAG, "not GCMID in SharedPreferences or athletes codes");
        }

        return response;
    }

    /**
     * The tag is each code prefixed with "Daily", so {"X"} gives "DailyX".
     */
    final String buildCountryRatingMessage(String registrationId, PushClient sender, Object[] data) {

        String response = "";
        if (!TextUtils.isEmpty(registrationId) && data != null && data.length > 0) {

            response = sender.register(registrationId, String.format(RATING_FORMAT, SubscriptionType.CountryRating.name()), joinWithPrefix(data, "Daily"), getLanguage(), false);

        } else {
            Log.i(LOG_TAG, "not GCMID in SharedPreferences or country codes");
        }

        return response;
    }

    private String joinCodes(Object[] medalCodes) {
        return joinWithPrefix(medalCodes, "");
    }

    private boolean isEnabled() {
        return false;
    }

    /**
     * Returns "" when no id has been stored, and every caller treats that as not registered.
     */
    final String getRegistrationId() {
        String registrationId = AppPreferences.getString("registration_id", "");
        return registrationId;
    }

    private void sendDailyRatingSubscription() {

        String registrationId = getRegistrationId();

        if (!TextUtils.isEmpty(registrationId)) {
            new RegistrationTask(this, NotificationType.COUNTRY_RATING).execute(registrationId, String.format(RATING_FORMAT, SubscriptionType.DailyRating.name()), "top3", getLanguage());
        } else {
            Log.i(LOG_TAG, "not GCMID in SharedPreferences or tempValue");
        }
    }

    /**
     * Starts a background sync of all categories against settings; resetOnStart makes that sync
     * remove the registration and clear the stored values first.
     */
    public void updateSubscriptions(Context context, Settings settings, boolean resetOnStart) {

        if (isEnabled()) {

            new SubscriptionSyncTask(this, context, resetOnStart).execute(settings);
        }
    }

    /**
     * Sends only the new language, with an empty payload and tag, under the CHANGE_LANG_SUBCRIBLE
     * type.
     */
    public void subscribeLanguageChange(String lang) {
        if (isEnabled()) {

            String registrationId = getRegistrationId();

            if (!TextUtils.isEmpty(registrationId)) {

                new RegistrationTask(this, NotificationType.CHANGE_LANG_SUBCRIBLE).execute(registrationId, "", "", lang);
            } else {
                Log.i(LOG_TAG, "not GCMID in SharedPreferences or tempValue");
            }
        }
    }

    /**
     * Asynchronous counterpart of buildWeatherMessage: the same unit choices build the payload,
     * and RegistrationTask receives the WEATHER type.
     */
    public void subscribeWeather(boolean isC, boolean isKmph) {

        if (isEnabled()) {

            String registrationId = getRegistrationId();

            if (!TextUtils.isEmpty(registrationId)) {
                new RegistrationTask(this, NotificationType.WEATHER).execute(registrationId, String.format(WEATHER_FORMAT, SubscriptionType.Venue.name(), isC ? SubscriptionType.TempC.name() : SubscriptionType.TempF.name(), SubscriptionType.Precipitation, SubscriptionType.Humidity, isKmph ? SubscriptionType.WindKmh : SubscriptionType.WindMph, SubscriptionType.Description), "weather", getLanguage());
            } else {
                Log.i(LOG_TAG, "not GCMID in SharedPreferences");
            }
        }
    }

    /**
     * Asynchronous counterpart of buildResultMessage, with the same guards and the same
     * modeCode-prefixed tag.
     */
    public void subscribeResults(Object[] sportCodes) {

        if (isEnabled()) {

            String registrationId = getRegistrationId();

            if (!TextUtils.isEmpty(registrationId) && sportCodes != null && sportCodes.length > 0) {
                new RegistrationTask(this, NotificationType.NEW_RESULT_FAV_SPORT).execute(registrationId, String.format(RESULT_FORMAT, SubscriptionType.ResultMessage.name()), joinWithPrefix(sportCodes, AppConfig.modeCode), getLanguage());
            } else {
                Log.i(LOG_TAG, "not GCMID in SharedPreferences or sport codes");
            }
        }
    }

    public void subscribeCountryMedal(Object[] data) {

        if (isEnabled()) {

            String registrationId = getRegistrationId();

            if (!TextUtils.isEmpty(registrationId) && data != null && data.length > 0) {
                new RegistrationTask(this, NotificationType.NEW_MEDAL_FAV_COUNTRY).execute(registrationId, String.format(COUNTRY_FORMAT, SubscriptionType.CountryMedal.name()), joinCodes(data), getLanguage());
            } else {
                Log.i(LOG_TAG, "not GCMID in SharedPreferences or country codes");
            }
        }
    }

    /**
     * True for any stored id other than the empty default.
     */
    public boolean isRegistered() {
        return !getRegistrationId().equals("");
    }

    /**
     * Hands the stored registration id to an UnregisterTask.
     */
    public void unsubscribeAll() {

        if (isEnabled()) {

            new UnregisterTask(this).execute(getRegistrationId());
        }
    }

    public void subscribeAthleteMedal(Object[] data) {

        if (isEnabled()) {

            String registrationId = getRegistrationId();

            if (!TextUtils.isEmpty(registrationId) && data != null && data.length > 0) {
                new RegistrationTask(this, NotificationType.NEW_MEDAL_FAV_ATHLETE).execute(registrationId, String.format(ATHLETE_FORMAT, SubscriptionType.AthleteMedal.name()), joinCodes(data), getLanguage());
            } else {
                Log.i(LOG_TAG, "not GCMID in SharedPreferences or athletes codes");
            }
        }
    }

    public void subscribeAlert() {

        if (isEnabled()) {

            String registrationId = getRegistrationId();

            if (!TextUtils.isEmpty(registrationId)) {
                new RegistrationTask(this, NotificationType.ALERT).execute(registrationId, String.format(ALERT_FORMAT, SubscriptionType.Alert.name()), "alert", getLanguage());
            } else {
                Log.i(LOG_TAG, "not GCMID in SharedPreferences");
            }
        }
    }

    /**
     * Uses the same "Daily"-prefixed tag as buildCountryRatingMessage.
     */
    public void subscribeCountryRating(Object[] data) {

        if (isEnabled()) {

            String registrationId = getRegistrationId();

            if (!TextUtils.isEmpty(registrationId) && data != null && data.length > 0) {

                new RegistrationTask(this, NotificationType.COUNTRY_RATING).execute(registrationId, String.format(RATING_FORMAT, SubscriptionType.CountryRating.name()), joinWithPrefix(data, "Daily"), getLanguage());
            } else {
                Log.i(LOG_TAG, "not GCMID in SharedPreferences or country codes");
            }
        }
    }


    /**
     * Lowercases the name of the language enum from the saved settings; every payload method
     * passes this as its language argument.
     */
    public String getLanguage() {
        String language = AppPreferences.getSettings().getLanguage().name().toLowerCase();
        return language;
    }


}
