/*
 * Tells the user about failures and short results: a toast for short notes and for failed
 * requests, an alert dialog with a close button for a notice that must be read, and an analytics
 * event for each screen shown.
 */
package com.sellelin.results.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.sellelin.results.R;

public class ErrorHandler {

	private static final String TAG = ErrorHandler.class.getSimpleName();

	public static void showError(Context context, Exception error) {
		Log.e(TAG, "Request failed", error);
		showMessage(context, R.string.toast_connection_failed);
	}

	public static void showAlert(Context context, int messageRes) {
		new AlertDialog.Builder(context)
				.setMessage(messageRes)
				.setPositiveButton(R.string.alert_btn_close, null)
				.show();
	}

	public static void showMessage(Context context, int messageRes) {
		Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void trackScreen(Context context, String screenName) {
		FlurryAgent.logEvent(screenName);
	}
}
