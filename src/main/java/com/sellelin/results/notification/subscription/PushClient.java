/*
 * Sends signed form requests to the push service. These requests change a device's language,
 * register it for a notification template, delete a registration, or remove the device entirely.
 * Each method first builds an authorization header with OAuthSigner from the same values it sends.
 * It then passes the form fields and that header to the shared HttpApiClient.INSTANCE. The three
 * String-returning methods return the response body, or null when a request or response exception
 * occurs. No state is kept between calls, apart from the log tag.
 */
package com.sellelin.results.notification.subscription;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.sellelin.results.net.error.ApiRequestException;
import com.sellelin.results.net.error.ApiResponseException;
import com.sellelin.results.net.error.NoContentException;

class PushClient {

	public static final String REGISTRATION_URL = "http://push.winter-games.example/api/registration";
	public static final String REMOVE_URL = "http://push.winter-games.example/api/remove";
	public static final String LANG_URL = "http://push.winter-games.example/api/lang";
	private String logTag = "SubscribeManagers";

	public String changeLanguage(String gcmId, String lang) {
		String json;
		OAuthSigner jsonEncoder = new OAuthSigner();
		// The local json first holds the authorization header and is then overwritten by the
		// response body, so the header is no longer available after the request.
		json = jsonEncoder.buildAuthorizationHeader(jsonEncoder.signLangRequest(gcmId, lang), false);

		List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
		queryParams.add(new BasicNameValuePair("channelUri", gcmId));
		queryParams.add(new BasicNameValuePair("lang", lang));

		try {
			// Any ApiRequestException or ApiResponseException is swallowed, so the caller sees
			// only a null result and cannot tell a failed language change from an empty reply.
			json = HttpApiClient.INSTANCE.postForm(LANG_URL, queryParams, json);
		} catch (ApiRequestException e) {
			e.printStackTrace();
			json = null;
		} catch (ApiResponseException e) {
			e.printStackTrace();
			json = null;
		}
		if (json != null)
			Log.i("json", json.toString());
		return json;
	}

	public String register(String channelUri, String template, String tagParams, String lang, boolean isAlert) {
		String json;
		OAuthSigner jsonEncoder = new OAuthSigner();
		// The same isAlert flag goes both to the request signature and to the header builder, so
		// an alert registration is signed differently from an ordinary one.
		json = jsonEncoder.buildAuthorizationHeader(jsonEncoder.signRegistrationRequest(channelUri, template, tagParams, lang, isAlert), isAlert);

		List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
		queryParams.add(new BasicNameValuePair("channelUri", channelUri));
		queryParams.add(new BasicNameValuePair("tags", tagParams));
		queryParams.add(new BasicNameValuePair("template", template));
		queryParams.add(new BasicNameValuePair("lang", lang));

		try {
			json = HttpApiClient.INSTANCE.postForm(REGISTRATION_URL, queryParams, json);
		} catch (ApiRequestException e) {
			e.printStackTrace();
			json = null;
		} catch (ApiResponseException e) {
			e.printStackTrace();
			json = null;
		}
		if (json != null)
			Log.i("json", json.toString());
		return json;
	}

	/**
	 * Despite its name, this method sends a DELETE to the registration endpoint with the id as
	 * "rid". includeDetails is used only in signing.
	 */
	public String queryRegistration(String registrationId, boolean includeDetails) {
		String json;
		OAuthSigner jsonEncoder = new OAuthSigner();
		json = jsonEncoder.buildAuthorizationHeader(jsonEncoder.signDeleteRegistration(registrationId, includeDetails), includeDetails);

		List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
		queryParams.add(new BasicNameValuePair("rid", registrationId));

		try {
			json = HttpApiClient.INSTANCE.deleteForm(REGISTRATION_URL, queryParams, json);
		} catch (ApiRequestException e) {
			e.printStackTrace();
			json = null;
		} catch (ApiResponseException e) {
			e.printStackTrace();
			json = null;
		} catch (NoContentException e) {
			Log.i(logTag, "unsuscible correct");
			json = null;
		}
		if (json != null)
			Log.i("json", json.toString());
		return json;

	}

	public void remove(String registrationId) {
		String json;
		OAuthSigner jsonEncoder = new OAuthSigner();
		try {
			// With a null or empty id, no request is made and the method simply returns.
			if (TextUtils.isEmpty(registrationId)) {
				Log.i(logTag, "нет gcmId в SP");
			} else {

				json = jsonEncoder.buildAuthorizationHeader(jsonEncoder.signRemoveRequest(registrationId, false), false);

				List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
				queryParams.add(new BasicNameValuePair("channelUri", registrationId));

				json = HttpApiClient.INSTANCE.deleteForm(REMOVE_URL, queryParams, json);
				if (json != null)
					Log.i("json", json.toString());
			}
		} catch (ApiRequestException e) {
			e.printStackTrace();
		} catch (ApiResponseException e) {
			e.printStackTrace();
		} catch (NoContentException e) {
			Log.i(logTag, "все ок");
		}
	}

}
