/*
 * Unregisters the device on a background thread, then clears the manager's stored subscriptions,
 * with an empty argument. The clearing happens even when the remove request failed, because remove
 * swallows its errors.
 */
package com.sellelin.results.notification.subscription;

import android.os.AsyncTask;

import java.util.Arrays;

class UnregisterTask extends AsyncTask {
	PushClient client = null;
	
	final NotificationSubscriptionManager this$NotificationSubscriptionManager;

	public UnregisterTask(NotificationSubscriptionManager manager) {
		super();
		this$NotificationSubscriptionManager = manager;
		client = new PushClient();
	}

	/**
	 * Only the first argument is used as the device id. If execute is called with no arguments,
	 * this throws ArrayIndexOutOfBoundsException.
	 */
	protected Void unregister(String... gcmId) {
		client.remove(gcmId[0]);
		this$NotificationSubscriptionManager.clearAllSubscriptions("");
		return null;
	}
	
	protected void handleResult(Void result) {}
	
	@Override
	protected Object doInBackground(Object... params) {
		return unregister(Arrays.copyOf(params, params.length, String[].class));
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleResult((Void) result);
	}
}
