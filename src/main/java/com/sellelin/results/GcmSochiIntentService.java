/*
 * Handles push messages forwarded by GcmBroadcastReceiver on the IntentService worker thread and
 * turns them into a status-bar notification. onHandleIntent classifies the intent with
 * GoogleCloudMessaging.getMessageType, builds the text from the extras and passes it to
 * showNotification. It always ends by releasing the wake lock the receiver acquired. Every
 * notification uses the same NOTIFICATION_ID, so a newer one replaces the one still showing.
 */
package com.sellelin.results;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.sellelin.results.app.AppConfig;

public class GcmSochiIntentService extends IntentService {
    public static final String TAG = GcmSochiIntentService.class.getSimpleName();

    /**
     * Shared by every notification posted here; notify with an id that is already showing updates
     * that notification instead of adding a second one.
     */
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager notificationManager;

    public GcmSochiIntentService() {
        super("GcmSochiIntentService");
    }

    private void showNotification(String msg) {

        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping the notification opens SplashDownloadActivity, built for the current
        // AppConfig.paraMode value.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, SplashDownloadActivity.createIntent(this, AppConfig.paraMode), 0);
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // BigTextStyle lets long messages expand in full, while setContentText gives the collapsed
        // single-line text; setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg)
                .setContentTitle(getString(R.string.app_name))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setSound(notification);
        mBuilder.setContentIntent(contentIntent);
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "onHandleIntent");
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        if (extras != null && !extras.isEmpty()) { // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type. Since it is likely that GCM
             * will be extended in the future with new message types, just ignore
             * any message types you're not interested in, or that you don't
             * recognize.
             **/
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                // For send errors and server-side deletions the notification text is the raw
                // extras Bundle rather than a message field.
                showNotification("Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                showNotification("Deleted messages on server: " + extras.toString());
                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
                // Only a regular message with a non-empty "msg" extra posts a notification; if
                // "msg" is missing or empty, for example when the extras hold only other keys, the
                // extras are only logged.
                String msg = extras.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    // Post notification of received message.
                    showNotification(msg);
                    Log.i(TAG, "Received: " + extras.toString());
                } else {
                    Log.i(TAG, "msg: " + "EMPTY" + extras.toString());
                }

            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
