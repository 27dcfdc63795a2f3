package com.sellelin.results.notification.subscription;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.sellelin.results.notification.exception.ApiRequestException;
import com.sellelin.results.notification.exception.ApiResponseException;
import com.sellelin.results.notification.exception.NotSubscribedException;

class PushClient {

	public static final String REGISTRATION_URL = "http://push.winter-games.example/api/registration";
	public static final String REMOVE_URL = "http://push.winter-games.example/api/remove";
	public static final String LANG_URL = "http://push.winter-games.example/api/lang";
	private String logTag = "SubscribeManagers";

	public String changeLanguage(String gcmId, String lang) {
		String json;
		RequestEncoder jsonEncoder = new RequestEncoder();
		json = jsonEncoder.wrap(jsonEncoder.buildPayload(gcmId, lang), false);

		List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
		queryParams.add(new BasicNameValuePair("channelUri", gcmId));
		queryParams.add(new BasicNameValuePair("lang", lang));

		try {
			json = HttpApiClient.INSTANCE.post(LANG_URL, queryParams, json);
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
		RequestEncoder jsonEncoder = new RequestEncoder();
		json = jsonEncoder.wrap(jsonEncoder.buildPayload(channelUri, template, tagParams, lang, isAlert), isAlert);

		List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
		queryParams.add(new BasicNameValuePair("channelUri", channelUri));
		queryParams.add(new BasicNameValuePair("tags", tagParams));
		queryParams.add(new BasicNameValuePair("template", template));
		queryParams.add(new BasicNameValuePair("lang", lang));

		try {
			json = HttpApiClient.INSTANCE.post(REGISTRATION_URL, queryParams, json);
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

	public String queryRegistration(String registrationId, boolean includeDetails) {
		String json;
		RequestEncoder jsonEncoder = new RequestEncoder();
		json = jsonEncoder.wrap(jsonEncoder.buildPayload(registrationId, includeDetails), includeDetails);

		List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
		queryParams.add(new BasicNameValuePair("rid", registrationId));

		try {
			json = HttpApiClient.INSTANCE.request(REGISTRATION_URL, queryParams, json);
		} catch (ApiRequestException e) {
			e.printStackTrace();
			json = null;
		} catch (ApiResponseException e) {
			e.printStackTrace();
			json = null;
		} catch (NotSubscribedException e) {
			Log.i(logTag, "unsuscible correct");
			json = null;
		}
		if (json != null)
			Log.i("json", json.toString());
		return json;

	}

	public void remove(String registrationId) {
		String json;
		RequestEncoder jsonEncoder = new RequestEncoder();
		try {
			if (TextUtils.isEmpty(registrationId)) {
				Log.i(logTag, "нет gcmId в SP");
			} else {

				json = jsonEncoder.wrap(jsonEncoder.buildRemovePayload(registrationId, false), false);

				List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
				queryParams.add(new BasicNameValuePair("channelUri", registrationId));

				json = HttpApiClient.INSTANCE.request(REMOVE_URL, queryParams, json);
				if (json != null)
					Log.i("json", json.toString());
			}
		} catch (ApiRequestException e) {
			e.printStackTrace();
		} catch (ApiResponseException e) {
			e.printStackTrace();
		} catch (NotSubscribedException e) {
			Log.i(logTag, "все ок");
		}
	}

}
