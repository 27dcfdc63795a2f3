/*
 * Runs one push-service request off the UI thread for a given NotificationType. It stores the
 * reply in AppPreferences once the request finishes. The execute arguments must be four Strings in
 * this order: device id, template, tag parameters, language. doInBackground copies them into a
 * String[], so a non-String argument fails with ArrayStoreException. CHANGE_LANG_SUBCRIBLE calls
 * changeLanguage. ALERT and the six other types call register, with only ALERT passing true.
 */
package com.sellelin.results.notification.subscription;

import android.os.AsyncTask;

import java.util.Arrays;
import android.text.TextUtils;
import android.util.Log;

import com.sellelin.results.util.AppPreferences;

class RegistrationTask extends AsyncTask {

	private NotificationType requestType;
	private PushClient client;
	/**
	 * This reference to the owning manager is set in the constructor. sendRequest and handleResult
	 * never read it.
	 */
	final NotificationSubscriptionManager this$NotificationSubscriptionManager;

	public RegistrationTask(NotificationSubscriptionManager manager, NotificationType notificationType) {
		super();
		this$NotificationSubscriptionManager = manager;
		requestType = notificationType;
		client = new PushClient();
	}

	/**
	 * Fewer than four arguments throws ArrayIndexOutOfBoundsException before any request is made.
	 */
	protected String sendRequest(String... args) {
		String result = null;
		String gcmId = args[0];
		String template = args[1];
		String tagParams = args[2];
		String lang = args[3];

		Log.i("RegIdGCM_In_Request", gcmId);
		Log.i("template", template);
		Log.i("tagParams", tagParams);
		Log.i("lang", lang);

		switch (requestType) {
		case CHANGE_LANG_SUBCRIBLE:
			result = client.changeLanguage(gcmId, lang);
			break;
		case NEW_RESULT_FAV_SPORT:
		case WEATHER:
		case NEW_MEDAL_FAV_COUNTRY:
		case NEW_MEDAL_FAV_ATHLETE:
		case COUNTRY_RATING:
		case DAYLY_RATING:
			result = client.register(gcmId, template, tagParams, lang, false);
			break;
		case ALERT:
			result = client.register(gcmId, template, tagParams, lang, true);
			break;
		}
		return result;
	}

	/**
	 * A null or empty reply leaves every stored preference unchanged, so a failed request keeps
	 * the previous subscription value.
	 */
	protected void handleResult(String string) {
		super.onPostExecute(string);
		if (!TextUtils.isEmpty(string)) {
			// A reply that is exactly "success" in quotes followed by a newline (case ignored) is
			// stored as an empty string. Any other reply is stored as received.
			if ("\"success\"\n".equalsIgnoreCase(string)) {
				string = "";
			}
			
			switch (requestType) {
			case CHANGE_LANG_SUBCRIBLE:
				Log.d("NotificationSubsribleManager", "change lang response=" + string);
				break;
			case NEW_RESULT_FAV_SPORT:
				AppPreferences.putString(AppPreferences.subscribeNewResultFavSport, string);
				break;
			case WEATHER:
				AppPreferences.putString(AppPreferences.subscribeWeather, string);
				break;
			case NEW_MEDAL_FAV_COUNTRY:
				AppPreferences.putString(AppPreferences.subscribeNewMedalFavCountry, string);
				break;
			case NEW_MEDAL_FAV_ATHLETE:
				// For favourite athletes, the change flag is cleared on any non-empty reply,
				// including a "success" reply.
				AppPreferences.putBoolean("is_user_change_favourites_athlets", false);
				AppPreferences.putString(AppPreferences.subscribeNewMedalFavAthlete, string);
				break;
			case COUNTRY_RATING:
				AppPreferences.putString(AppPreferences.subscribeCountryRating, string);
				break;
			case DAYLY_RATING:
				AppPreferences.putString(AppPreferences.subscribeDailyRating, string);
				break;
			case ALERT:
				AppPreferences.putString(AppPreferences.subscribeAlert, string);
				break;
			}
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// Arrays.copyOf with String[].class turns the raw Object varargs into the String varargs
		// that sendRequest expects.
		return sendRequest(Arrays.copyOf(params, params.length, String[].class));
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}
}
