/*
 * Receives incoming push broadcasts and hands each one to GcmSochiIntentService through
 * startWakefulService, so a wake lock is held until the service calls completeWakefulIntent on the
 * same intent.
 */
package com.sellelin.results;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    public static final String TAG = GcmBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive");
        // Explicitly specify that GcmSochiIntentService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(), GcmSochiIntentService.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }
}
