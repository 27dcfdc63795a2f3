/*
 * Rebuilds by hand the OAuth 1.0 HMAC-SHA1 signatures that OAuthSigner makes for the notification
 * registration calls, and compares them with the signer's output. Each base string joins three
 * parts with &: the HTTP method, the encoded URL and the encoded parameter string. The parameters
 * come in the fixed order spelled out here, with X-Mapi-Client last. The signer's own nonce and
 * timestamp are read back after signing, and the last flag of each sign call picks the alternative
 * consumer and signing keys.
 */
package com.sellelin.results.notification.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OAuthSignerTest {

	/**
	 * Computes the HMAC-SHA1 of text under key, both taken as UTF-8 bytes, and returns it
	 * Base64-encoded with padding, the form OAuth uses for oauth_signature.
	 */
	private static String hmac(String key, String text) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
		return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes("UTF-8")));
	}

	@Test
	public void registrationSignatureCoversTheParametersInTheirFixedOrder() throws Exception {
		OAuthSigner signer = new OAuthSigner();
		String signature = signer.signRegistrationRequest("gcm id", "{ \"data\" : {\"msg\":\"$(Alert)\"}}", "alert", "en", false);

		// parameters in the scheme's fixed order; the template's spaces as %20, values encoded twice
		String params = "channelUri=gcm+id&lang=en&oauth_consumer_key=%7BCONSUMER_KEY%7D"
				+ "&oauth_nonce=" + signer.getNonce() + "&oauth_timestamp=" + signer.getTimestamp()
				+ "&oauth_version=1.0&tags=alert"
				+ "&template=%7B%20%22data%22%20%3A%20%7B%22msg%22%3A%22%24%28Alert%29%22%7D%7D&X-Mapi-Client=a";
		// URLEncoder turns spaces into +, so the channel id appears as gcm+id inside params. The
		// whole params string is then encoded again, turning + into %2B and % into %25.
		String base = "POST&" + URLEncoder.encode("http://notify.example/api/registration", "UTF-8") + "&" + URLEncoder.encode(params, "UTF-8");
		assertEquals(hmac("{SIGNING_KEY}", base), signature);

		// The header must start with realm, consumer key, the URL-encoded signature and the
		// timestamp, in that order and with that exact spacing. startsWith lets further fields
		// follow.
		String header = signer.buildAuthorizationHeader(signature, false);
		assertTrue(header, header.startsWith("OAuth realm=\"http://notify.example\",oauth_consumer_key=\"%7BCONSUMER_KEY%7D\", oauth_signature=\""
				+ URLEncoder.encode(signature, "UTF-8") + "\", oauth_timestamp=\"" + signer.getTimestamp() + "\""));
	}

	@Test
	public void alertKeysSignWithTheAlternativeSigningKey() throws Exception {
		OAuthSigner signer = new OAuthSigner();
		// true selects the ALT consumer key in the parameters and the ALT signing key for the
		// HMAC. The remove request carries no lang, tags or template.
		String signature = signer.signRemoveRequest("id", true);
		String params = "channelUri=id&oauth_consumer_key=%7BALT_CONSUMER_KEY%7D&oauth_nonce=" + signer.getNonce()
				+ "&oauth_timestamp=" + signer.getTimestamp() + "&oauth_version=1.0&X-Mapi-Client=a";
		String base = "DELETE&" + URLEncoder.encode("http://notify.example/api/remove", "UTF-8") + "&" + URLEncoder.encode(params, "UTF-8");
		assertEquals(hmac("{ALT_SIGNING_KEY}", base), signature);
		// deleting a registration names the alternative consumer key in its base string too
		signer = new OAuthSigner();
		signature = signer.signDeleteRegistration("id", true);
		// Deleting a registration carries the id as rid instead of channelUri, placed after
		// oauth_version.
		params = "oauth_consumer_key=%7BALT_CONSUMER_KEY%7D&oauth_nonce=" + signer.getNonce()
				+ "&oauth_timestamp=" + signer.getTimestamp() + "&oauth_version=1.0&rid=id&X-Mapi-Client=a";
		base = "DELETE&" + URLEncoder.encode("http://notify.example/api/registration", "UTF-8") + "&" + URLEncoder.encode(params, "UTF-8");
		assertEquals(hmac("{ALT_SIGNING_KEY}", base), signature);
	}
}
