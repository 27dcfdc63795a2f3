/*
 * Drives GcmSochiIntentService under Robolectric. A push broadcast reaches the receiver declared
 * in the manifest, which starts the service. The test then creates the service and calls
 * onHandleIntent itself. The notification posted under NOTIFICATION_ID is read back from the
 * shadow NotificationManager. One test sends a message text and the other a send_error message
 * type.
 */
package com.sellelin.results;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmSochiIntentServiceTest {

	@Test
	public void pushMessageBecomesANotification() {
		Application app = RuntimeEnvironment.getApplication();
		// The category is the app's package name. The "msg" extra is the text the notification
		// must show.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.sellelin.results").putExtra("msg", "Gold for NOR");
		// the push service delivers an ordered broadcast to the receiver the manifest declares
		app.sendOrderedBroadcast(push, null);
		// Idling the main looper delivers the ordered broadcast, so the receiver has run and
		// started the service before getNextStartedService is read.
		shadowOf(Looper.getMainLooper()).idle();

		Intent handed = shadowOf(app).getNextStartedService();
		assertEquals(GcmSochiIntentService.class.getName(), handed.getComponent().getClassName());
		// create() only runs onCreate, so onHandleIntent is called directly on the test thread to
		// handle the intent the receiver passed on.
		GcmSochiIntentService service = Robolectric.buildService(GcmSochiIntentService.class, handed).create().get();
		service.onHandleIntent(handed);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getNotification(GcmSochiIntentService.NOTIFICATION_ID);
		assertEquals("Gold for NOR", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void sendErrorShowsTheExtras() {
		Application app = RuntimeEnvironment.getApplication();
		// No action or category is needed because the intent goes straight to the service. Only
		// the message_type and error extras matter.
		Intent push = new Intent().putExtra("message_type", "send_error").putExtra("error", "SERVICE_NOT_AVAILABLE");
		GcmSochiIntentService service = Robolectric.buildService(GcmSochiIntentService.class, push).create().get();
		service.onHandleIntent(push);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		String text = shadowOf(manager).getNotification(GcmSochiIntentService.NOTIFICATION_ID).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		// Only the prefix and the error code are checked, so any other extras in the text may
		// appear in any form or order.
		assertEquals(true, text.startsWith("Send error: ") && text.contains("SERVICE_NOT_AVAILABLE"));
	}
}
