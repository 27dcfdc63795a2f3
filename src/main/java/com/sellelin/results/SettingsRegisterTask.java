/*
 * Background task that registers the device with Google Cloud Messaging for SettingsStepActivity.
 * It creates the activity's gcm client if needed, stores the new registration ID on the activity
 * and persists it via storeRegistrationId. The status message then goes to onRegistered on the UI
 * thread.
 */
package com.sellelin.results;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class SettingsRegisterTask extends AsyncTask<Void, Void, String> {
	final SettingsStepActivity activity;

	SettingsRegisterTask(SettingsStepActivity activity) {
		this.activity =activity;
	}

	protected String registerInBackground(Void... params) {
		String msg = "";
		try {
			if (activity.gcm == null) {
				activity.gcm = GoogleCloudMessaging.getInstance(activity.getApplicationContext());
			}
			activity.registrationId = activity.gcm.register("YOUR_GCM_SENDER_ID");
			msg = "Device registered, registration ID=" + activity.registrationId;
			activity.storeRegistrationId(activity.getApplicationContext(), activity.registrationId);
		} catch (IOException ex) {
			// On IOException nothing is persisted and activity.registrationId keeps whatever value
			// it held before.
			msg = "Error :" + ex.getMessage();
		}
		return msg;
	}

	protected void onRegistered(String msg) {
	}

	@Override
	protected String doInBackground(Void... params) {
		return registerInBackground(params);
	}

	@Override
	protected void onPostExecute(String msg) {
		onRegistered(msg);
	}
}
