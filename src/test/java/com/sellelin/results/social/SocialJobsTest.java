/*
 * Drives the share popup and the Facebook, VK, Twitter and foursquare flows through the real app
 * screens, faking only the sign-in answers. These are a Facebook session opened from a ready
 * token, the VK login bundle, redirect URLs fed to the auth WebView's client, or a result handed
 * to main. Posts and token exchanges then fail, so most tests assert on the failure toast that
 * waitForToast polls for, and on each network label's enabled state, which tracks its login. start
 * clears the three networks' static instance fields by reflection and the active Facebook session,
 * so getInstance rebuilds each singleton from the preferences of that test. stop releases
 * ScheduleManager and the server.
 */
package com.sellelin.results.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.NewsDetailFragment;
import com.sellelin.results.fragments.icehockey.IceHockeyJobsTest;
import com.sellelin.results.fragments.social.AuthorizeFragment;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.ScheduleManager;

import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing and the social accounts as the app runs them: the share popup of the news detail, and
 * Facebook, VK and Twitter from settings' social page. The networks' hosts are not in the test
 * JVM's hosts file, so no request leaves this machine: each call reaches the network and the app
 * shows its error as the code does.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

	private final StandInResults server = new StandInResults();
	private MainActivity main;

	@Before
	public void start() throws Exception {
		server.start();
		// each test a new process: the networks' singletons are built again from the preferences
		for (Class<?> type : new Class<?>[] { FacebookSharer.class, TwitterShareProvider.class, VkontakteSocial.class }) {
			// Each of the three classes must keep a static field named exactly instance;
			// getDeclaredField throws NoSuchFieldException otherwise.
			java.lang.reflect.Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		Session.setActiveSession(null);
	}

	@After
	public void stop() {
		ScheduleManager.INSTANCE.stop();
		server.stop();
	}

	/** A Facebook session opened with the token its login activity would hand back. */
	private static void openFacebook(Activity activity, Session.StatusCallback callback) {
		Session session = new Session(activity);
		// The session is made active before it is opened, so getActiveSession returns it. The
		// token expires one day later, 86400000 ms, and carries the publish_actions permission.
		Session.setActiveSession(session);
		session.open(AccessToken.createFromExistingAccessToken("fbtoken", new Date(System.currentTimeMillis() + 86400000L),
				new Date(), AccessTokenSource.TEST_USER, Arrays.asList("publish_actions")), callback);
	}

	/**
	 * Hands VK the bundle its sign-in page would deliver, a token valid for 86400 seconds for user
	 * 77, through onResultWithData with result code 2.
	 */
	private static void loginVk(Activity activity) {
		android.webkit.CookieSyncManager.createInstance(activity);
		Bundle page = new Bundle();
		page.putString("access_token", "token1");
		page.putString("expires_in", "86400");
		page.putString("user_id", "77");
		VkontakteSocial.getInstance(activity).onResultWithData(null, 2, page);
	}

	private String waitForToast() throws InterruptedException {
		// Polls up to 60 times, 100 ms each, for any toast and returns its text, or null if none
		// came. Callers reset ShadowToast first wherever an earlier toast would end the wait at
		// once.
		for (int i = 0; i < 60 && ShadowToast.getTextOfLatestToast() == null; i++) {
			AppRunner.settle(main, 100);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private void openSocialPage() throws Exception {
		main = AppRunner.startMain();
		AppRunner.openMenuItem(main, 7);
		main.findViewById(R.id.settingsSocial).performClick();
		AppRunner.settle(main, 600);
	}

	private void tap(int id) throws InterruptedException {
		main.findViewById(id).performClick();
		AppRunner.settle(main, 600);
	}

	@Test
	public void newsSharePopupMarksLoggedInNetworksAndHandsTheChosenOneTheNews() throws Exception {
		// Serves one news item on the first list page and its detail document, including a photo.
		server.put("news/?page=1&pagesize=20&onlygt=true",
				"{\"totalCount\":1,\"items\":[{\"id\":\"42\",\"title\":\"Gold for Norway\",\"published\":\"2014-02-08T10:30:00\"}]}");
		server.put("news/42", "{\"id\":\"42\",\"title\":\"Gold for Norway\",\"text\":\"<p>Body</p>\","
				+ "\"published\":\"2014-02-08T10:30:00\",\"photos\":[{\"photoUrl\":\"p.jpg\"}]}");
		main = AppRunner.startMain();
		openFacebook(main, null);
		loginVk(main);
		AppRunner.openMenuItem(main, 0);
		main.findViewById(R.id.btnNews).performClick();
		AbsListView list = null;
		// Waits up to 30 rounds of 300 ms for the news list to exist and hold a row before opening
		// the first item.
		for (int i = 0; i < 30 && (list == null || list.getChildCount() == 0); i++) {
			AppRunner.settle(main, 300);
			list = (AbsListView) main.findViewById(R.id.listView);
		}
		list.performItemClick(list.getChildAt(0), 0, 0);
		AppRunner.settle(main, 2000);
		// The detail fragment sits in android.R.id.content, not in content_frame.
		NewsDetailFragment detail = (NewsDetailFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);

		detail.onShareMenuItem(R.id.menu_frt_medals_share);
		android.view.View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
		AppRunner.settle(main, 500);
		// The popup's network icons are selected for exactly the networks that are logged in:
		// Facebook and VK here, but not Twitter.
		assertTrue(popup.findViewById(R.id.SocialFB).isSelected());
		assertTrue(popup.findViewById(R.id.SocialVK).isSelected());
		assertFalse(popup.findViewById(R.id.SocialTW).isSelected());

		popup.findViewById(R.id.SocialFB).performClick();
		AppRunner.settle(main, 500);
		Dialog share = ShadowDialog.getLatestDialog();
		// The Facebook share dialog fills the message with the body paragraph's text and its two
		// trailing newlines, then \r\n and the hashtag.
		assertEquals("Body\n\n\r\n#Sochi2014", ((EditText) share.findViewById(R.id.editMessage)).getText().toString());
		// loginVk saved a token, so VK is logged out at the end of the test.
		VkontakteSocial.getInstance(main).logout(main);
	}

	@Test
	public void facebookLogsInPostsTextAndPhotoAndLogsOut() throws Exception {
		openSocialPage();
		main.findViewById(R.id.SocialFB).performClick();
		// settle returns the next started intent, here the Facebook login activity.
		Intent login = AppRunner.settle(main, 600);
		assertEquals("com.facebook.LoginActivity", login.getComponent().getClassName());
		// the user leaves the Facebook sign-in: the session fails and the page stays logged out
		shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
		AppRunner.settle(main, 300);
		assertTrue(Session.getActiveSession().isClosed());
		assertFalse(main.findViewById(R.id.txtFB).isEnabled());

		FacebookSharer facebook = FacebookSharer.getInstance(main);
		// Opening the session with the sharer itself as the callback lets the sharer react, and
		// the page's Facebook label becomes enabled.
		openFacebook(main, facebook);
		AppRunner.settle(main, 300);
		assertTrue(main.findViewById(R.id.txtFB).isEnabled());

		// text: the share dialog, then me/feed, which cannot be reached here
		facebook.shareCount(main, "Gold", null, "", "Gold for Norway", "http://results.example/news/42", 0);
		// Publishing from the share dialog starts the post, whose failure shows the toast text.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnPublish).performClick();
		assertEquals("Facebook: Posting failed", waitForToast());

		// photo: the upload to me/photos fails the same way
		ShadowToast.reset();
		facebook.shareDrawable(main, "Gold", null, "", "Gold for Norway", "http://results.example/news/42",
				new BitmapDrawable(main.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		assertEquals("Facebook: Posting failed", waitForToast());

		// Tapping the Facebook row while logged in logs out.
		tap(R.id.SocialFB);
		assertFalse(main.findViewById(R.id.txtFB).isEnabled());
	}

	@Test
	public void vkWebLoginWallPostWithPhotoAndLogout() throws Exception {
		openSocialPage();
		// Tapping VK while logged out opens AuthorizeFragment on the VK authorize page, whose
		// redirect_uri is the blank page.
		tap(R.id.SocialVK);
		Fragment auth = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(auth instanceof AuthorizeFragment);
		WebView web = (WebView) auth.getView().findViewById(R.id.webViewAuth);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://oauth.vk.com/authorize?"));
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("redirect_uri=http%3A%2F%2Fapi.vk.com%2Fblank.html"));

		// the sign-in page redirects to blank.html with the token in the fragment
		shadowOf(web).getWebViewClient().onPageStarted(web,
				"http://api.vk.com/blank.html#access_token=tok&expires_in=86400&user_id=77", null);
		AppRunner.settle(main, 600);
		assertTrue(main.findViewById(R.id.txtVK).isEnabled());
		// The token from the redirect fragment is saved under VK_ACCESS_TOKEN, and the label is
		// enabled.
		assertEquals("tok", AppPreferences.getString("VK_ACCESS_TOKEN", null));

		VkontakteSocial.getInstance(main).shareDrawable(main, "Gold", null, "Gold for Norway", "#Sochi2014", "http://results.example/news/42",
				new BitmapDrawable(main.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		assertEquals("VK: Posting failed", waitForToast());

		// A second tap logs out, disables the label and removes the saved token.
		tap(R.id.SocialVK);
		assertFalse(main.findViewById(R.id.txtVK).isEnabled());
		assertNull(AppPreferences.getString("VK_ACCESS_TOKEN", null));
	}

	@Test
	public void vkRefusedSignInStaysLoggedOut() throws Exception {
		openSocialPage();
		tap(R.id.SocialVK);
		AuthorizeFragment auth = (AuthorizeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		WebView web = (WebView) auth.getView().findViewById(R.id.webViewAuth);
		// A redirect that carries an error instead of a token leaves VK logged out.
		shadowOf(web).getWebViewClient().onPageStarted(web,
				"http://api.vk.com/blank.html#error=access_denied&error_reason=user_denied", null);
		AppRunner.settle(main, 600);
		assertFalse(main.findViewById(R.id.txtVK).isEnabled());
	}

	@Test
	public void twitterLoginFailsOffline() throws Exception {
		openSocialPage();
		tap(R.id.SocialTW);
		// the request token cannot be fetched here: the page stays logged out, no sign-in page opens
		AppRunner.settle(main, 1500);
		assertFalse(main.findViewById(R.id.txtTW).isEnabled());
		assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AuthorizeFragment);
	}

	@Test
	public void twitterAuthPageCallbackAndDenial() throws Exception {
		openSocialPage();
		final int[] results = new int[2];
		// The Twitter AuthorizeFragment is built directly with a request-token URL and
		// TwitterShareProvider as its listener. results[0] counts onResult calls and results[1]
		// counts onResultWithData calls.
		TwitterShareProvider twitter = TwitterShareProvider.getInstance();
		twitter.setListener(new ResultCallback() {
			@Override
			public void onResult(SocialSharer sharer, int result) {
				results[0]++;
			}

			@Override
			public void onResultWithData(SocialSharer sharer, int result, Bundle data) {
				results[1]++;
			}
		});
		Fragment social = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		AuthorizeFragment auth = AuthorizeFragment.newInstance(new ActionBarInitData(R.drawable.icon_settings_selected, R.string.settings_action_bar_title,
				R.string.settings_action_bar_subtitle), SocialNetwork.TWITTER,
				"https://api.twitter.com/oauth/authorize?oauth_token=rt", twitter);
		((com.sellelin.results.fragments.BaseResultsFragment) social).replaceContentFragment(auth, true);
		AppRunner.settle(main, 600);
		WebView web = (WebView) auth.getView().findViewById(R.id.webViewAuth);

		// the service's own pages load in the WebView, a refusal is reported
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://api.twitter.com/oauth/authenticate"));
		// A URL carrying denied= is reported through onResult once.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/?denied=rt");
		assertEquals(1, results[0]);
		// the callback closes the page; its verifier cannot be exchanged here, so the login fails
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "twitter://callback?oauth_token=rt&oauth_verifier=v1");
		// Waits up to 40 rounds of 100 ms for the second onResult, sent when the verifier exchange
		// fails. No onResultWithData comes, and the auth page is closed.
		for (int i = 0; i < 40 && results[0] < 2; i++) {
			AppRunner.settle(main, 100);
		}
		assertEquals(2, results[0]);
		assertEquals(0, results[1]);
		assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AuthorizeFragment);
	}

	@Test
	public void twitterSavedLoginPostsAndLogsOut() throws Exception {
		// A saved access token and secret are enough for the page to show Twitter as logged in,
		// since start cleared the singleton and getInstance rebuilds it from preferences.
		AppPreferences.putString("TW_ACCESS_TOKEN", "t");
		AppPreferences.putString("TW_ACCESS_SECRET", "s");
		openSocialPage();
		assertTrue(main.findViewById(R.id.txtTW).isEnabled());

		TwitterShareProvider.getInstance().shareCount(main, "Gold", null, "Gold for Norway", "#Sochi2014", "http://results.example/news/42", 0);
		assertEquals("Twitter: Posting failed", waitForToast());

		tap(R.id.SocialTW);
		assertFalse(main.findViewById(R.id.txtTW).isEnabled());
	}

	@Test
	public void wizardSocialPageShowsAndChangesTheLoginStates() throws Exception {
		StandInResults.installDatabase();
		SettingsStepActivity wizard = Robolectric.buildActivity(SettingsStepActivity.class).setup().get();
		loginVk(wizard);
		// The wizard is started without extras. Six settingsStepUp clicks then move it to the
		// social page, which is at index 6 in the index activity's row order.
		for (int page = 0; page < 6; page++) {
			wizard.findViewById(R.id.settingsStepUp).performClick();
		}
		AppRunner.settle(wizard, 600);
		assertTrue(wizard.findViewById(R.id.txtVK).isEnabled());
		assertFalse(wizard.findViewById(R.id.txtTW).isEnabled());

		// In the wizard, tapping a logged-in VK logs out, and tapping it again opens
		// AuthorizeFragment.
		wizard.findViewById(R.id.SocialVK).performClick();
		AppRunner.settle(wizard, 300);
		assertFalse(wizard.findViewById(R.id.txtVK).isEnabled());
		wizard.findViewById(R.id.SocialVK).performClick();
		AppRunner.settle(wizard, 600);
		assertTrue(wizard.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AuthorizeFragment);
	}

	@Test
	public void foursquareCheckInSignsInThenSendsTheCheckIn() throws Exception {
		// a game's "I'm here": its schedule names the place, whose foursquare id the app asks for
		server.put("eventunit", IceHockeyJobsTest.SCHEDULE);
		server.put("results/IHM001101", IceHockeyJobsTest.GAME);
		server.put("place/BIG", "{\"foursquareId\":\"v1\"}");
		main = AppRunner.startMain();
		// Opens menu item 3, then the row of the sport coded IH at its index in the full sport
		// list, then the first game row. waitFor holds until the place's name from the schedule is
		// shown.
		AppRunner.openMenuItem(main, 3);
		AppRunner.tapRow(AppRunner.content(main), SportTypes.getAllSports().indexOf(SportTypes.findSportByCode("IH")));
		AppRunner.tapRow(AppRunner.content(main), 0);
		AppRunner.waitFor(main, "Bolshoy");
		AppRunner.settle(main, 1500);
		main.findViewById(R.id.dateBtnImHere).performClick();
		Intent signIn = shadowOf(main).getNextStartedActivity();
		assertTrue(signIn.getData().toString().startsWith("https://foursquare.com/oauth2/authenticate"));
		// The foursquare sign-in is started for a result with request code 2000.
		assertEquals(2000, shadowOf(main).getNextStartedActivityForResult().requestCode);

		// the sign-in answers with the token; the check-in cannot reach its host here, so the failure text shows
		ShadowToast.reset();
		// The result data carries the token in the URI fragment after access_token=. The check-in
		// is sent next, and its failure shows the frsq_error text.
		shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, new Intent().setData(Uri.parse("results://foursquare#access_token=fsq")));
		assertEquals(main.getString(R.string.frsq_error), waitForToast());
	}
}
