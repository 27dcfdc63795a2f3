/*
 * Reconciles the user's notification settings with the stored per-category subscription values on
 * a background thread. For each category, resolveAction decides whether to subscribe, unsubscribe
 * or do nothing, and that action is recorded on the shared NotificationType constant. The task
 * then calls the manager's synchronous build*Message methods or PushClient.queryRegistration, and
 * writes the response back through saveSubscriptionSetting; those stored values drive the next
 * sync. When resetOnStart is set, the registration is removed and every stored value cleared
 * before any action is worked out.
 */
package com.sellelin.results.notification.subscription;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.sellelin.results.app.SochiApp;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.NotificationSettings;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.util.AppPreferences;

import java.util.List;

class SubscriptionSyncTask extends AsyncTask<Settings, Void, Void> {

    final NotificationSubscriptionManager manager;
    private Context context;

    /**
     * One client is created per task and is shared by every request made in syncSubscriptions.
     */
    private PushClient sender;
    private boolean resetOnStart;

    public SubscriptionSyncTask(NotificationSubscriptionManager manager, Context context, boolean resetOnStart) {
        this.manager = manager;
        this.context = context;

        this.resetOnStart = resetOnStart;

        sender = new PushClient();
    }

    /**
     * A non-empty stored value under key means subscribed. Wanted but not subscribed gives
     * SUBSCRIBE, not wanted but subscribed gives UNSUBSCIBE, and matching states give NOTHING; for
     * example, currentValue=false with a stored "abc" yields UNSUBSCIBE.
     */
    private SubscriptionAction resolveAction(String key, boolean currentValue) {

        boolean subscribed = !TextUtils.isEmpty(AppPreferences.getString(key, ""));

        if (currentValue && !subscribed) {

            return SubscriptionAction.SUBSCRIBE;
        } else if (currentValue && subscribed) {

            return SubscriptionAction.NOTHING;
        } else if (!currentValue && subscribed) {

            return SubscriptionAction.UNSUBSCIBE;
        } else if (!currentValue && !subscribed) {

            return SubscriptionAction.NOTHING;
        } else {
            return SubscriptionAction.NOTHING;
        }
    }

    /**
     * The array has one slot per NotificationType constant (eight), but only seven are filled; the
     * last slot stays null, and the loop in syncSubscriptions skips it. The action is stored on
     * the enum constants themselves, so the results are shared by every user of NotificationType
     * until the next call overwrites them.
     */
    private NotificationType[] buildStates(NotificationSettings notificationSettings) {

        NotificationType[] states = new NotificationType[NotificationType.values().length];
        SubscriptionAction act;

        act = resolveAction(AppPreferences.subscribeNewMedalFavCountry, notificationSettings.isNewCMedal());

        NotificationType.NEW_MEDAL_FAV_COUNTRY.setAction(act);
        states[0] = NotificationType.NEW_MEDAL_FAV_COUNTRY;

        act = resolveAction(AppPreferences.subscribeNewMedalFavAthlete, notificationSettings.isNewAMedal());

        NotificationType.NEW_MEDAL_FAV_ATHLETE.setAction(act);
        states[1] = NotificationType.NEW_MEDAL_FAV_ATHLETE;

        act = resolveAction(AppPreferences.subscribeNewResultFavSport, notificationSettings.isEverydayResult());

        NotificationType.NEW_RESULT_FAV_SPORT.setAction(act);
        states[2] = NotificationType.NEW_RESULT_FAV_SPORT;

        act = resolveAction(AppPreferences.subscribeDailyRating, notificationSettings.isEverydayRating());

        NotificationType.DAYLY_RATING.setAction(act);
        states[3] = NotificationType.DAYLY_RATING;

        // The country rating key is driven by isNewComResult().
        act = resolveAction(AppPreferences.subscribeCountryRating, notificationSettings.isNewComResult());

        NotificationType.COUNTRY_RATING.setAction(act);
        states[4] = NotificationType.COUNTRY_RATING;

        act = resolveAction(AppPreferences.subscribeAlert, notificationSettings.isEmergency());

        NotificationType.ALERT.setAction(act);
        states[5] = NotificationType.ALERT;

        act = resolveAction(AppPreferences.subscribeWeather, notificationSettings.isWeatherForecast());

        NotificationType.WEATHER.setAction(act);
        states[6] = NotificationType.WEATHER;

        return states;
    }

    /**
     * Reads only users[0], so at least one Settings must be passed.
     */
    protected Void syncSubscriptions(Settings... users) {

        Settings userSettings = users[0];

        String registrationId;

        registrationId = manager.getRegistrationId();

        String response;

        // This must run before buildStates: once every key is cleared to "", each enabled setting
        // resolves to SUBSCRIBE and each disabled one to NOTHING.
        if (resetOnStart) {

            sender.remove(registrationId);
            manager.clearAllSubscriptions("");
        }

        NotificationType[] states = buildStates(userSettings.getNotifications());

        for (int i = 0; i < states.length; i++) {

            Log.e("/////////////////////////////////////", "/////////////////////////////////////");

            if (states[i] != null && states[i].getAction() != null) {

                Log.e(states[i].name(), states[i].getAction().name());

                response = null; // по умолчанию нет

                switch (states[i]) {
                    case ALERT:

                        switch (states[i].getAction()) {

                            case SUBSCRIBE:
                                response = manager.buildAlertMessage(registrationId, sender);
                                break;

                            case UNSUBSCIBE:
                                // Queries with the value stored for this category; control then
                                // falls into default, which only breaks, and the other categories
                                // follow the same pattern.
                                response = sender.queryRegistration(AppPreferences.getString(AppPreferences.subscribeAlert, ""), false);
                            default:
                                break;
                        }
                        break;
                    case COUNTRY_RATING:

                        switch (states[i].getAction()) {

                            case SUBSCRIBE:
                                // Country rating and country medal subscriptions use only the
                                // user's own country name, as a one-element code array.
                                response = manager.buildCountryRatingMessage(registrationId, sender, new String[]{userSettings.getCountry().name()});
                                break;

                            case UNSUBSCIBE:
                                response = sender.queryRegistration(AppPreferences.getString(AppPreferences.subscribeCountryRating, ""), false);
                            default:
                                break;
                        }
                        break;
                    case DAYLY_RATING:

                        switch (states[i].getAction()) {

                            case SUBSCRIBE:
                                response = manager.buildDailyRatingMessage(registrationId, sender);
                                break;

                            case UNSUBSCIBE:
                                response = sender.queryRegistration(AppPreferences.getString(AppPreferences.subscribeDailyRating, ""), false);
                            default:
                                break;
                        }
                        break;
                    case NEW_MEDAL_FAV_ATHLETE:

                        switch (states[i].getAction()) {

                            case SUBSCRIBE:

                                // Athlete codes come from the favourites in the local database. An
                                // empty list yields an empty array, for which
                                // buildAthleteMedalMessage returns "" without calling the client.
                                List<Athlete> selectedAthletes = DbHelper.getInstance(context).getAthleteInFav();

                                String[] athleteCodes = new String[selectedAthletes.size()];

                                for (int idx = 0; idx < selectedAthletes.size(); idx++) {
                                    athleteCodes[idx] = String.valueOf(selectedAthletes.get(idx).getOdfCode());
                                }

                                response = manager.buildAthleteMedalMessage(registrationId, sender, athleteCodes);
                                break;

                            case UNSUBSCIBE:
                                response = sender.queryRegistration(AppPreferences.getString(AppPreferences.subscribeNewMedalFavAthlete, ""), false);
                            default:
                                break;
                        }
                        break;
                    case NEW_MEDAL_FAV_COUNTRY:

                        switch (states[i].getAction()) {

                            case SUBSCRIBE:
                                response = manager.buildCountryMedalMessage(registrationId, sender, new String[]{userSettings.getCountry().name()});
                                break;

                            case UNSUBSCIBE:
                                response = sender.queryRegistration(AppPreferences.getString(AppPreferences.subscribeNewMedalFavCountry, ""), false);
                            default:
                                break;
                        }
                        break;
                    case NEW_RESULT_FAV_SPORT:

                        switch (states[i].getAction()) {

                            case SUBSCRIBE:

                                // The selected sport names become the result codes; a null or
                                // empty array makes buildResultMessage return "".
                                String[] selectedSports = SochiApp.getInstance().getSelectedSportNames();
                                response = manager.buildResultMessage(registrationId, sender, selectedSports);
                                break;

                            case UNSUBSCIBE:
                                response = sender.queryRegistration(AppPreferences.getString(AppPreferences.subscribeNewResultFavSport, ""), false);
                            default:
                                break;
                        }
                        break;
                    case WEATHER:

                        switch (states[i].getAction()) {

                            case SUBSCRIBE:
                                // Weather is always subscribed with Celsius and km/h here.
                                response = manager.buildWeatherMessage(registrationId, sender, true, true);
                                break;

                            case UNSUBSCIBE:
                                response = sender.queryRegistration(AppPreferences.getString(AppPreferences.subscribeWeather, ""), false);
                            default:
                                break;
                        }
                        break;
                    default:
                        break;

                }

                Log.e(states[i].name() + "-response", response + "");

                // A response equal, ignoring case, to "success" plus a newline clears the stored
                // value. Any other non-null response, including "" from a skipped build, is stored
                // as is, and an empty value makes the next sync try again. NOTHING leaves response
                // null, so the stored value is untouched.
                if ("\"success\"\n".equalsIgnoreCase(response)) {

                    manager.saveSubscriptionSetting(states[i], "");

                } else if (response != null) {

                    manager.saveSubscriptionSetting(states[i], response);
                }
            }
        }

        return null;
    }

    @Override
    protected Void doInBackground(Settings... users) {
        return syncSubscriptions(users);
    }
}
