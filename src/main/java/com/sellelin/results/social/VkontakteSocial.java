/*
 * Shares results to VK and manages the VK login. login opens the OAuth authorize page in an
 * AuthorizeFragment, onResultWithData keeps the returned token, expiry and user id in fields and
 * in AppPreferences, and init restores them on later runs. A share goes ahead only while
 * isLoggedIn holds; shareInternal then starts a thread running PostTask, which calls uploadPhoto
 * for an image and postToWall for the text, both through HTTP calls to the VK method API. A single
 * lazily created instance holds all of this state.
 */
package com.sellelin.results.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieSyncManager;

import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.social.AuthorizeFragment;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VkontakteSocial extends SocialSharer implements ResultCallback {

	private static final String		KEY_MESSAGE						= "message";
	private static final String		KEY_ATTACHMENTS					= "attachments";
	/**
	 * Sent as the user-id query parameter of the photo upload-server and save calls;
	 * KEY_USER_ID_PARAM instead names the user id in the login result bundle.
	 */
	private static final String		KEY_USER_ID						= "uid";
	private static final String		KEY_FIRST_NAME					= "first_name";
	private static final String		KEY_LAST_NAME					= "last_name";
	private static final String		KEY_PHOTO						= "photo";
	private static final String		KEY_RESPONSE					= "response";
	private static final String		KEY_ERROR						= "error";
	private static final String		KEY_UID_PROFILE					= "uid";
	private static final String		KEY_ID							= "id";
	private static final String		KEY_FIRST_NAME_PROFILE			= "first_name";
	private static final String		KEY_LAST_NAME_PROFILE			= "last_name";
	private static final String		KEY_PHOTO_PROFILE				= "photo";
	private static final String		KEY_HASH						= "hash";
	private static final String		KEY_SERVER						= "server";
	private static final String		KEY_PHOTO_SAVE					= "photo";

	public final static String		PLACEHOLDER_USER_NAME			= "<USER_NAME>";

	public static final String		SCHEME_HTTP						= "http";
	public static final String		BLANK_REDIRECT_URI				= "http://api.vk.com/blank.html";

	/**
	 * Preference keys written by onResultWithData and logout and read back by init.
	 */
	private final static String		PREF_ACCESS_TOKEN				= "VK_ACCESS_TOKEN";
	private final static String		PREF_ACCESS_EXPIRES				= "VK_ACCESS_EXPIRES";
	private final static String		PREF_USER_ID					= "VK_USERID";

	private static final String		READ_MODE						= "r";

	private static final String		OAUTH_AUTHORIZE_URL				= "https://oauth.vk.com/authorize";
	private static final String		API_BASE_URL					= "https://api.vk.com/method/";

	private static final String		WALL_POST_URL					= API_BASE_URL + "wall.post?";

	private static final String		FRIENDS_GET_URL					= API_BASE_URL + "friends.get?";

	private static final String		MESSAGES_SEND_URL				= API_BASE_URL + "messages.send?";

	private static final String		PHOTOS_WALL_UPLOAD_SERVER_URL	= API_BASE_URL + "photos.getWallUploadServer?";
	private static final String		PHOTOS_SAVE_WALL_PHOTO_URL		= API_BASE_URL + "photos.saveWallPhoto?";

	private static final String		KEY_ACCESS_TOKEN				= "access_token";
	private static final String		KEY_FIELDS						= "fields";
	private static final String		KEY_USER_ID_PARAM				= "user_id";

	/**
	 * Joined with commas into the scope parameter of the authorize URL; with a single entry it is
	 * sent unchanged.
	 */
	private static final String[]	SCOPE_PERMISSIONS				= { "12295" };

	private String					accessToken;
	/**
	 * Expiry time in epoch milliseconds; Long.MIN_VALUE means the token never expires, as set for
	 * an expires_in of 0 and tested by isLoggedIn.
	 */
	private long					expiresAt;
	private long					lastRefresh						= 0;
	private String					appId;

	/**
	 * Package-private so PostTask can pass it as the wall owner; null until a login completes or
	 * init restores it.
	 */
	String							userId;

	/**
	 * Created lazily by getInstance and shared by every caller.
	 */
	private static VkontakteSocial	instance						= null;

	private VkontakteSocial(Context context) {
		appId = context.getString(R.string.vkontakte_app_id);
	}

	/**
	 * Uploads a bitmap as a wall photo in three steps. It asks photos.getWallUploadServer for an
	 * upload URL, posts the image there as multipart form data, then sends the returned photo,
	 * hash and server values to photos.saveWallPhoto and returns the id of the first saved photo.
	 * Every failure, whether HTTP, JSON or API, is printed and becomes a null return, so callers
	 * must treat null as meaning no attachment. It blocks on the network and needs userId and
	 * accessToken to be set.
	 */
	String uploadPhoto(Context context, Bitmap bitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The JPEG is compressed at full quality into memory, and its bytes are read back through
		// bis for the upload loop.
		bitmap.compress(CompressFormat.JPEG, 100, bos);
		byte[] data = bos.toByteArray();
		ByteArrayInputStream bis = new ByteArrayInputStream(data);

		JsonHttpLoader jsonHttpLoader = new JsonHttpLoader(this);
		String urlGetServerString = PHOTOS_WALL_UPLOAD_SERVER_URL + KEY_USER_ID + "=" + userId + "&" + KEY_ACCESS_TOKEN + "=" + accessToken;
		try {
			JSONObject jsonServerObject = jsonHttpLoader.getJson(urlGetServerString);
			// getJson has already thrown if the reply held an error, so a missing response object
			// here means a malformed reply and surfaces as a JSONException.
			JSONObject response = jsonServerObject.getJSONObject(KEY_RESPONSE);
			String uploadURL = response.getString("upload_url");
			URL url = new URL(uploadURL);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// POST
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			// SET HEADER
			conn.setRequestProperty("Connection", "Keep-Alive");
			String boundary = "*****";
			String twoHyphens = "--";
			String lineEnd = "\r\n";
			// The boundary in this header must match the delimiter lines written around the part
			// below, or the server cannot find the file.
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.writeBytes(twoHyphens + boundary + lineEnd);

			String fileName = "picture.png";

			dos.writeBytes("Content-Disposition: form-data; name=\"" + KEY_PHOTO_SAVE + "\";" + "filename=\"" + fileName + "\"" + lineEnd);

			dos.writeBytes("Content-Type: image/png" + lineEnd);
			dos.writeBytes(lineEnd);
			int bytesRead, bytesAvailable;
			byte[] buffer;
			int maxBufferSize = 1024 * 8;

			// Each pass reads at most 8192 bytes: for a 20,000-byte image the reads return 8192,
			// 8192 and 3616, and then -1 ends the loop.
			bytesAvailable = Math.min(bos.size(), maxBufferSize);
			buffer = new byte[maxBufferSize];

			// read image bytes and write them into form...
			bytesRead = bis.read(buffer, 0, bytesAvailable);
			while (bytesRead > 0) {
				dos.write(buffer, 0, bytesRead);
				bytesAvailable = Math.min(bos.size(), maxBufferSize);
				bytesRead = bis.read(buffer, 0, bytesAvailable);
			}

			// send multipart form data necessary after file data...
			dos.writeBytes(lineEnd);
			dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

			bis.close();
			dos.flush();
			dos.close();

			// Only status 200 counts as success; any other code becomes an exception and therefore
			// a null return.
			int respCode = conn.getResponseCode();
			if (respCode != HttpURLConnection.HTTP_OK) {
				throw new Exception(VkontakteSocial.class.getName() + " upload image rever error. Response code = " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			InputStreamReader isw = new InputStreamReader(in, "UTF-8");
			int ch;
			StringBuffer sb = new StringBuffer();
			while ((ch = isw.read()) != -1) {
				sb.append((char) ch);
			}

			JSONObject jsonObject = new JSONObject(sb.toString());
			if (!jsonObject.has(KEY_ERROR)) {
				String photo = jsonObject.optString(KEY_PHOTO_PROFILE, "");
				String hash = jsonObject.optString(KEY_HASH, "");
				String server = jsonObject.optString(KEY_SERVER, "");

				if (photo == "" || hash == "" || server == "") { throw new Exception(VkontakteSocial.class.getName() + " upload image rever error. Invalid server data"); }

				List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair(KEY_PHOTO_PROFILE, photo));
				nameValuePairs.add(new BasicNameValuePair(KEY_HASH, hash));
				nameValuePairs.add(new BasicNameValuePair(KEY_SERVER, server));
				nameValuePairs.add(new BasicNameValuePair(KEY_USER_ID, userId));
				nameValuePairs.add(new BasicNameValuePair(KEY_ACCESS_TOKEN, accessToken));

				// All five values go into the saveWallPhoto query, URL-encoded as UTF-8 by
				// URLEncodedUtils.
				String urlSaveWallPhoto = PHOTOS_SAVE_WALL_PHOTO_URL + URLEncodedUtils.format(nameValuePairs, "utf-8");
				jsonObject = jsonHttpLoader.getJson(urlSaveWallPhoto);

				JSONArray jsonArray = jsonObject.getJSONArray(KEY_RESPONSE);
				// An empty response array is treated as failure; otherwise only the first saved
				// photo's id is returned.
				if (jsonArray.length() < 1) { throw new Exception(VkontakteSocial.class.getName() + " uploaded images list is empty."); }
				return jsonArray.getJSONObject(0).getString(KEY_ID);
			} else {
				throw new Exception(VkontakteSocial.class.getName() + " upload image rever error. JSON error!");
			}

		} catch (JSONException e) {
			// JSON parse failures and all other exceptions end the same way, with a printed stack
			// trace and null.
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Publishes text with optional attachments on a VK wall through a wall.post GET request and
	 * returns whether it succeeded. A null userId falls back to the stored user. Attachment ids
	 * are joined with commas, so {a, b} becomes attachments=a,b, and an empty array still adds an
	 * empty attachments parameter. It returns true only when the reply parses as JSON with no
	 * error key; network, protocol, JSON and API errors all give false.
	 */
	boolean postToWall(String userId, String text, String[] photoAttachmentIds) {
		text = text.replace(PLACEHOLDER_USER_NAME, "TestUser");

		StringBuilder attachments = new StringBuilder();

		// The message is URI-encoded because it may hold spaces, line breaks and hashtags that
		// would otherwise break the query string.
		String url = WALL_POST_URL + KEY_MESSAGE + "=" + Uri.encode(text) + "&" + "owner_id" + "=" + (userId == null ? this.userId : userId) + "&"
				+ KEY_ACCESS_TOKEN + "=" + accessToken;

		if (photoAttachmentIds != null) {

			for (String id : photoAttachmentIds) {
				if (attachments.length() > 0) {
					attachments.append(',');
				}
				attachments.append(id);
			}

			url += "&" + KEY_ATTACHMENTS + "=" + attachments.toString();
		}

		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		HttpResponse responseGet;
		try {
			responseGet = client.execute(get);

			BufferedReader reader = new BufferedReader(new InputStreamReader(responseGet.getEntity().getContent()));
			StringBuilder builder = new StringBuilder();
			String line;

			while ((line = reader.readLine()) != null) {
				builder.append(line + "\n");
			}
			// Close buffered reader
			reader.close();

			JSONObject jsonObject = new JSONObject(builder.toString());
			// The error object must hold an integer error_code; otherwise getInt throws a
			// JSONException, which is caught below and also returns false.
			if (jsonObject.has(KEY_ERROR)) { // Has error
				JSONObject jsonError = jsonObject.getJSONObject(KEY_ERROR);

				int errorCode = jsonError.getInt("error_code");

				switch (errorCode) {
					case 14: // captcha needed
						Log.i(this.toString(), "Captcha need ");
						break;
				}

				return false;
			} else {
				return true;
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		} finally {
			client.getConnectionManager().shutdown();
		}

	}

	/**
	 * Creates the instance on the first call, using that call's context to read the app id;
	 * contexts passed on later calls are ignored.
	 */
	public static VkontakteSocial getInstance(Context context) {
		if (instance == null) {
			instance = new VkontakteSocial(context);
		}
		return instance;
	}

	@Override
	public void shareCount(final Activity activity, final String str1Resid, final String str2Resid, final String accounts, final String hashtags, String link,
			int count) {
		// Shares text only, by calling shareInternal with a null bitmap.
		shareInternal(activity, str1Resid, str2Resid, accounts, hashtags, link, (Object) null);
	}

	@Override
	public void shareDrawable(final Activity activity, final String str1Resid, final String str2Resid, final String accounts, final String hashtags, String link,
			BitmapDrawable drawable) {
		// The bitmap is taken from the drawable on the calling thread, so a null drawable throws
		// here.
		shareInternal(activity, str1Resid, str2Resid, accounts, hashtags, link, drawable.getBitmap());
	}

	/**
	 * Does nothing unless isLoggedIn holds, and gives the user no message in that case. When
	 * logged in it starts a new thread running PostTask with the first line, the accounts line,
	 * the hashtags line and the link, so the network calls stay off the caller's thread.
	 */
	@Override
	protected void shareInternal(final Activity activity, final String str1Resid, final String str2Resid, final String accounts, final String hashtags, String link,
			Object bitmap) {
		if (isLoggedIn()) {
			PostTask postTask = new PostTask(this, bitmap, activity, str1Resid, accounts, hashtags, link);
			Thread thread = new Thread(postTask);
			thread.start();
		}
	}

	@Override
	public void logout(Context context) {
		// The token, expiry and user id are cleared both in memory and in AppPreferences, so a
		// later init also finds no login; the code-3 report then reaches the listener through
		// onResultWithData.
		accessToken = null;
		expiresAt = Long.MIN_VALUE;
		userId = null;

		AppPreferences.putString(PREF_ACCESS_TOKEN, null);
		AppPreferences.putLong(PREF_ACCESS_EXPIRES, Long.MIN_VALUE);
		AppPreferences.putString(PREF_USER_ID, null);

		clearCookies(context);

		// 3: logged out
		onResultWithData(this, 3, null);
	}

	/**
	 * Forwards a result to the listener, if one is set, naming this sharer as the source instead
	 * of the one passed in.
	 */
	@Override
	public void onResult(SocialSharer socialSharer, int result) {
		if (listener != null) {
			listener.onResult(this, result);
		}
	}

	/**
	 * Codes 1 and 2 carry a bundle with access_token, expires_in and user_id, so data must be
	 * non-null for them; code 3 carries none. Any other code is ignored.
	 */
	@Override
	public void onResultWithData(SocialSharer socialSharer, int result, Bundle data) {
		switch (result) {
			case 1:
			case 2:
				// Syncs the web view cookie store to persistent storage before the token is read.
				CookieSyncManager.getInstance().sync();
				accessToken = data.getString(KEY_ACCESS_TOKEN);
				setExpiresIn(data.getString("expires_in"));
				// The login is saved only if the token is usable. For example, expires_in 86400
				// sets an expiry 86,400,000 ms ahead and passes, while a missing token fails and
				// the listener gets the plain onResult instead.
				if (isLoggedIn()) {
					userId = data.getString(KEY_USER_ID_PARAM);
					AppPreferences.putString(PREF_ACCESS_TOKEN, accessToken);
					AppPreferences.putLong(PREF_ACCESS_EXPIRES, expiresAt);
					AppPreferences.putString(PREF_USER_ID, userId);
					if (listener != null) {
						listener.onResultWithData(this, result, null);
					}
				} else {
					if (listener != null) {
						listener.onResult(this, result);
					}
				}
				break;
			case 3:
				if (listener != null) {
					listener.onResultWithData(this, result, null);
				}
				break;
		}
	}

	/**
	 * Starts VK's implicit OAuth flow: the authorize URL asks for a token response redirected to a
	 * blank page, and AuthorizeFragment receives that URL and this instance. On a tablet inside
	 * MainActivity the fragment replaces the tablet content frame and joins the back stack so Back
	 * returns from it; otherwise the calling fragment's replaceContentFragment shows it.
	 */
	@Override
	public void login(BaseResultsFragment fragment) {
		ActionBarInitData actionBarData = new ActionBarInitData(R.drawable.icon_settings_selected, R.string.settings_action_bar_title,
				R.string.settings_action_bar_subtitle);
		Bundle params = new Bundle();
		params.putString("scope", TextUtils.join(",", SCOPE_PERMISSIONS));
		params.putString("display", "touch");
		params.putString("redirect_uri", BLANK_REDIRECT_URI);
		params.putString("client_id", appId);
		params.putString("response_type", "token");

		String url = OAUTH_AUTHORIZE_URL + "?" + encodeParams(params);
		AuthorizeFragment authorizeFragment = AuthorizeFragment.newInstance(actionBarData, SocialNetwork.VKONTAKTE, url, this);
		if (AppUtils.isTablet(fragment.getActivity()) && fragment.getActivity() instanceof MainActivity) {
			FragmentManager fm = fragment.getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.frameTabletContent, authorizeFragment);
			ft.addToBackStack(AuthorizeFragment.class.getSimpleName());
			ft.commit();
		} else {
			fragment.replaceContentFragment(authorizeFragment, true);
		}
	}

	@Override
	public boolean isLoggedIn() {
		// True only with a token that either has no expiry (Long.MIN_VALUE) or expires after the
		// current time; after logout the null token makes it false even though expiresAt is
		// Long.MIN_VALUE.
		return (accessToken != null) && ((expiresAt == Long.MIN_VALUE) || (System.currentTimeMillis() < expiresAt));
	}

	@Override
	public SocialNetwork getNetwork() {
		return SocialNetwork.VKONTAKTE;
	}

	/**
	 * Converts expires_in seconds to an absolute expiry: 3600 gives now plus 3,600,000 ms, and 0
	 * means no expiry. A null string leaves expiresAt unchanged, and a non-numeric one throws
	 * NumberFormatException.
	 */
	public void setExpiresIn(String expiresInString) {
		if (expiresInString != null) {
			expiresAt = (expiresInString.equals("0")) ? Long.MIN_VALUE : System.currentTimeMillis() + Long.parseLong(expiresInString) * 1000L;
		}
	}

	/**
	 * Restores the saved login; with nothing stored the token is null, so isLoggedIn stays false.
	 * Until this runs, a fresh instance also reports that it is not logged in.
	 */
	@Override
	void init() {
		accessToken = AppPreferences.getString(PREF_ACCESS_TOKEN, null);
		expiresAt = AppPreferences.getLong(PREF_ACCESS_EXPIRES, Long.MIN_VALUE);
		userId = AppPreferences.getString(PREF_USER_ID, null);
	}
}
