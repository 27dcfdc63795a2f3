package com.sellelin.results.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieSyncManager;


import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VkontakteSocialTest {

	// a new process: the singleton is built again from the saved preferences
	private static VkontakteSocial restart(Context context) throws Exception {
		Field instance = VkontakteSocial.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		return VkontakteSocial.getInstance(context);
	}

	@Test
	public void savedLoginSurvivesARestartUntilLogout() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// the sign-in page's WebView ran before the answer arrives
		CookieSyncManager.createInstance(context);
		Bundle page = new Bundle();
		page.putString("access_token", "token1");
		page.putString("expires_in", "86400");
		page.putString("user_id", "77");
		// what VkAuthClient hands over from the blank.html redirect
		restart(context).onResultWithData(null, 2, page);

		VkontakteSocial restarted = restart(context);
		assertEquals(LoginState.ONLINE, restarted.refreshConnectionState());
		assertEquals("77", restarted.userId);

		restarted.logout(context);
		assertEquals(LoginState.OFFLINE, restart(context).refreshConnectionState());
	}

	@Test
	public void expiredLoginIsOffline() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// the sign-in page's WebView ran before the answer arrives
		CookieSyncManager.createInstance(context);
		Bundle page = new Bundle();
		page.putString("access_token", "token1");
		page.putString("expires_in", "-1");
		page.putString("user_id", "77");
		restart(context).onResultWithData(null, 2, page);
		assertFalse(restart(context).isLoggedIn());
	}
}
