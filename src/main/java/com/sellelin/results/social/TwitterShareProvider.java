/*
 * Twitter login and posting. Login runs OAuth 1.0a through the signpost library: the request token
 * is fetched off the UI thread, the authorize page opens in AuthorizeFragment (TwitterAuthClient
 * reports a refusal as onResult(null, 2) and turns twitter://callback into onResultWithData with
 * oauth_token and oauth_verifier), and the verifier is exchanged for the access token, which is
 * kept in AppPreferences. A post is a signed status update, with the picture as media when there
 * is one; PostTextRunnable and PostBitmapRunnable run it on a worker thread and
 * ShowMessageRunnable shows the outcome. The consumer key and secret are placeholders.
 */
package com.sellelin.results.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.social.AuthorizeFragment;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;

public class TwitterShareProvider extends SocialSharer implements ResultCallback {

	private static final String CONSUMER_KEY = "{TWITTER_CONSUMER_KEY}";
	private static final String CONSUMER_SECRET = "{TWITTER_CONSUMER_SECRET}";

	public static final String CALLBACK_URL = "twitter://callback";
	static final String REQUEST_TOKEN_URL = "https://api.twitter.com/oauth/request_token";
	static final String ACCESS_TOKEN_URL = "https://api.twitter.com/oauth/access_token";
	static final String AUTHORIZE_URL = "https://api.twitter.com/oauth/authorize";
	static final String STATUS_UPDATE_URL = "https://api.twitter.com/1.1/statuses/update.json";
	static final String STATUS_UPDATE_WITH_MEDIA_URL = "https://api.twitter.com/1.1/statuses/update_with_media.json";

	private static final String PREF_ACCESS_TOKEN = "TW_ACCESS_TOKEN";
	private static final String PREF_ACCESS_SECRET = "TW_ACCESS_SECRET";

	// the longest status text the service takes
	static final int MAX_LENGTH = 140;

	private static TwitterShareProvider instance;

	// set by init(), which runs before this class's field initializers: no initializers here
	private String accessToken;
	private String accessSecret;

	private OAuthConsumer consumer;
	private OAuthProvider provider;

	private TwitterShareProvider() {
		consumer = new DefaultOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
		provider = new DefaultOAuthProvider(REQUEST_TOKEN_URL, ACCESS_TOKEN_URL, AUTHORIZE_URL);
	}

	public static synchronized TwitterShareProvider getInstance() {
		if (instance == null) {
			instance = new TwitterShareProvider();
		}
		return instance;
	}

	@Override
	void init() {
		accessToken = AppPreferences.getString(PREF_ACCESS_TOKEN, null);
		accessSecret = AppPreferences.getString(PREF_ACCESS_SECRET, null);
	}

	@Override
	public void login(final BaseResultsFragment fragment) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				requestAuthorization(fragment);
			}
		}).start();
	}

	/**
	 * Fetches a request token (blocking) and opens the authorize page on the UI thread.
	 */
	void requestAuthorization(final BaseResultsFragment fragment) {
		Handler ui = new Handler(Looper.getMainLooper());
		try {
			consumer = new DefaultOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
			final String authUrl = provider.retrieveRequestToken(consumer, CALLBACK_URL);
			ui.post(new Runnable() {
				@Override
				public void run() {
					showAuthorizePage(fragment, authUrl);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			ui.post(new Runnable() {
				@Override
				public void run() {
					// 1: login failed
					onResult(TwitterShareProvider.this, 1);
				}
			});
		}
	}

	private void showAuthorizePage(BaseResultsFragment fragment, String authUrl) {
		if (fragment.getActivity() == null) {
			return;
		}
		ActionBarInitData actionBarData = new ActionBarInitData(R.drawable.icon_settings_selected, R.string.settings_action_bar_title,
				R.string.settings_action_bar_subtitle);
		AuthorizeFragment authorizeFragment = AuthorizeFragment.newInstance(actionBarData, SocialNetwork.TWITTER, authUrl, this);
		if (AppUtils.isTablet(fragment.getActivity()) && fragment.getActivity().findViewById(R.id.frameTabletContent) != null) {
			FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
			ft.replace(R.id.frameTabletContent, authorizeFragment);
			ft.addToBackStack(AuthorizeFragment.class.getSimpleName());
			ft.commit();
		} else {
			fragment.replaceContentFragment(authorizeFragment, true);
		}
	}

	@Override
	public void onResult(SocialSharer sharer, int result) {
		if (listener != null) {
			listener.onResult(this, result);
		}
	}

	@Override
	public void onResultWithData(SocialSharer sharer, final int result, final Bundle data) {
		if (result == 3 || data == null) {
			if (listener != null) {
				listener.onResultWithData(this, result, null);
			}
			return;
		}
		// the page's verifier is exchanged for the access token off the UI thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				completeLogin(result, data.getString("oauth_verifier"));
			}
		}).start();
	}

	/**
	 * Exchanges the verifier for the access token (blocking), keeps it and reports on the UI thread.
	 */
	void completeLogin(final int result, String verifier) {
		boolean done;
		try {
			provider.retrieveAccessToken(consumer, verifier);
			accessToken = consumer.getToken();
			accessSecret = consumer.getTokenSecret();
			AppPreferences.putString(PREF_ACCESS_TOKEN, accessToken);
			AppPreferences.putString(PREF_ACCESS_SECRET, accessSecret);
			done = isLoggedIn();
		} catch (Exception e) {
			e.printStackTrace();
			done = false;
		}
		final boolean loggedIn = done;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (loggedIn) {
					listener.onResultWithData(TwitterShareProvider.this, result, null);
				} else {
					listener.onResult(TwitterShareProvider.this, result);
				}
			}
		});
	}

	@Override
	public void logout(Context context) {
		accessToken = null;
		accessSecret = null;
		AppPreferences.putString(PREF_ACCESS_TOKEN, null);
		AppPreferences.putString(PREF_ACCESS_SECRET, null);
		clearCookies(context);
		// 3: logged out
		onResultWithData(this, 3, null);
	}

	@Override
	public boolean isLoggedIn() {
		return accessToken != null && accessSecret != null;
	}

	@Override
	public SocialNetwork getNetwork() {
		return SocialNetwork.TWITTER;
	}

	@Override
	public void shareCount(Activity activity, String title, String caption, String description, String message, String link, int count) {
		new Thread(new PostTextRunnable(this, activity, title, caption, description, message, link)).start();
	}

	@Override
	public void shareDrawable(Activity activity, String title, String caption, String description, String message, String link,
			BitmapDrawable drawable) {
		if (drawable == null) {
			shareCount(activity, title, caption, description, message, link, 0);
		} else {
			new Thread(new PostBitmapRunnable(this, activity, title, caption, description, message, link, drawable)).start();
		}
	}

	/**
	 * Posts the status (blocking). Called on the UI thread (by the image loader of shareImage), it
	 * hands the post to a worker thread.
	 */
	@Override
	protected void shareInternal(Activity activity, String title, String caption, String description, String message, String link,
			Object bitmap) {
		if (!isLoggedIn()) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			shareDrawable(activity, title, caption, description, message, link,
					bitmap == null ? null : new BitmapDrawable(activity.getResources(), (Bitmap) bitmap));
			return;
		}
		StringBuilder responseMessage = new StringBuilder("Twitter: ");
		if (postStatus(buildStatus(title, caption, description, message, link), (Bitmap) bitmap)) {
			responseMessage.append(activity.getString(R.string.socialPublished));
		} else {
			responseMessage.append(activity.getString(R.string.socialPostError));
		}
		activity.runOnUiThread(new ShowMessageRunnable(this, activity, responseMessage));
	}

	/**
	 * Joins the non-empty texts line by line and ends with the link; the texts are cut so that the
	 * whole status stays within MAX_LENGTH.
	 */
	static String buildStatus(String title, String caption, String description, String message, String link) {
		StringBuilder text = new StringBuilder();
		for (String part : new String[] { title, caption, description, message }) {
			if (!TextUtils.isEmpty(part)) {
				if (text.length() > 0) {
					text.append("\n");
				}
				text.append(part.trim());
			}
		}
		String tail = TextUtils.isEmpty(link) ? "" : (text.length() > 0 ? "\n" : "") + link;
		int room = MAX_LENGTH - tail.length();
		if (text.length() > room) {
			text.setLength(Math.max(0, room));
		}
		return text.append(tail).toString();
	}

	/**
	 * Sends a signed status update; with a bitmap the update carries it as media. Returns whether
	 * the service answered 200.
	 */
	boolean postStatus(String status, Bitmap bitmap) {
		HttpURLConnection conn = null;
		try {
			OAuthConsumer signer = new DefaultOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
			signer.setTokenWithSecret(accessToken, accessSecret);
			if (bitmap == null) {
				// the status goes in the query, so that the signature covers it
				conn = (HttpURLConnection) new URL(STATUS_UPDATE_URL + "?status=" + Uri.encode(status)).openConnection();
				conn.setRequestMethod("POST");
				signer.sign(conn);
				conn.setDoOutput(true);
				conn.getOutputStream().close();
			} else {
				// multipart parts are not part of the signature
				String boundary = "----TwitterShareProvider";
				conn = (HttpURLConnection) new URL(STATUS_UPDATE_WITH_MEDIA_URL).openConnection();
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				signer.sign(conn);
				conn.setDoOutput(true);
				ByteArrayOutputStream image = new ByteArrayOutputStream();
				bitmap.compress(CompressFormat.JPEG, 90, image);
				DataOutputStream out = new DataOutputStream(conn.getOutputStream());
				try {
					out.writeBytes("--" + boundary + "\r\n");
					out.writeBytes("Content-Disposition: form-data; name=\"status\"\r\n");
					out.writeBytes("Content-Type: text/plain; charset=UTF-8\r\n\r\n");
					out.write(status.getBytes("UTF-8"));
					out.writeBytes("\r\n--" + boundary + "\r\n");
					out.writeBytes("Content-Disposition: form-data; name=\"media[]\"; filename=\"picture.jpg\"\r\n");
					out.writeBytes("Content-Type: image/jpeg\r\n\r\n");
					out.write(image.toByteArray());
					out.writeBytes("\r\n--" + boundary + "--\r\n");
				} finally {
					out.close();
				}
			}
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
