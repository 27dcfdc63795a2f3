/*
 * Builds OAuth 1.0 style HMAC-SHA1 signatures and Authorization headers for the push registration,
 * removal and language endpoints. Each instance fixes one random nonce and one GMT epoch-seconds
 * timestamp at construction, and every sign method and buildAuthorizationHeader reads those same
 * two fields, so a signature and the header carrying it must come from the same instance. A sign
 * method lays out the request parameters in a fixed order, URL-encodes them into a base string
 * with the HTTP verb and endpoint URL, and hands it to sign. Any change to parameter order,
 * spelling or encoding changes the signature.
 */
package com.sellelin.results.notification.subscription;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class OAuthSigner {

	private final static boolean DEBUG = false;
	/**
	 * Alternative consumer and signing keys, chosen through the alt argument of the methods that
	 * take one.
	 */
	private final static String CONSUMER_KEY_ALT = "{ALT_CONSUMER_KEY}";
	private final static String SIGNING_KEY_ALT = "{ALT_SIGNING_KEY}";
	private final static String CONSUMER_KEY = "{CONSUMER_KEY}";
	private final static String SIGNING_KEY = "{SIGNING_KEY}";
	public final static String PUSH_HOST = "http://notify.example";
	public final static String PUSH_HOST_ALT = DEBUG ? "http://staging.example" : "http://notify.example"; 
	public final static String PUSHWED_HOST = "http://staging.example"; 
	/**
	 * These URLs are encoded into the signature base strings, so each signature is bound to the
	 * exact URL text.
	 */
	public final static String REGISTRATION_URL = PUSH_HOST + "/api/registration";
	public final static String REMOVE_URL = PUSH_HOST + "/api/remove";
	public final static String LANG_URL = PUSH_HOST + "/api/lang";
	
	final static String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Shared by both timestamp methods, which set its time zone before each use; the zone left
	 * behind is whichever method ran last.
	 */
	final static SimpleDateFormat DATE_FORMAT;
	
	private String nonce;
	private String timestamp;
	
	static {
		DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
	}
	
	public OAuthSigner() {
		// UUID text holds only hex digits and hyphens, which URLEncoder leaves unchanged, so the
		// nonce goes into base strings without encoding.
		nonce = UUID.randomUUID().toString();
		Log.e("gmtTime", "" + getGmtTimestamp());
		timestamp = getGmtTimestamp();
	}
	
	/**
	 * Returns the current time, formatted in the "UTC-1" zone and parsed back.
	 * @return The time in milliseconds, or the local time in seconds if parsing fails.
	 */
	public static String getUtcTimestamp() {
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC-1"));
		
		// Formatting and parsing back in the same zone drops the milliseconds, so 1000000750 ms
		// comes back as 1000000000 ms.
		String currentTime = DATE_FORMAT.format(new Date());
		Log.e("UTC", currentTime);
		
		try {
		    return String.valueOf(DATE_FORMAT.parse(currentTime).getTime());
		}
		catch (ParseException e) {			
			e.printStackTrace();	
			return String.valueOf(new Date().getTime() /1000);
		}
	}
	
	/**
	 * Returns the current time, formatted in the gmt zone and parsed back.
	 * @return The time in seconds.
	 */
	public static String getGmtTimestamp() {
		// Setting the zone is required because getUtcTimestamp may have left the shared formatter
		// in another zone.
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("gmt"));
		
		String currentTime = DATE_FORMAT.format(new Date());
		Log.e("gmt", currentTime);
		
		try {
			// The round trip truncates to whole seconds and the division then gives epoch seconds,
			// e.g. 1000000750 ms becomes "1000000".
			return String.valueOf(DATE_FORMAT.parse(currentTime).getTime() / 1000);
		}
		catch (ParseException e) {			
			e.printStackTrace();	
			return String.valueOf(new Date().getTime() / 1000);
		}
	}

	/**
	 * Signs a POST to LANG_URL carrying channelUri and lang, always with the plain consumer and
	 * signing keys; returns null if UTF-8 is unsupported.
	 */
	public String signLangRequest(String channelUri, String resultsLang) {
    	String cryptoText = null;
    	String datestring = timestamp;
    	try {
			String consumerKeyEnc = URLEncoder.encode(CONSUMER_KEY, "UTF-8");
			String channelUriEnc = URLEncoder.encode(channelUri, "UTF-8");
			String langEnc = URLEncoder.encode(resultsLang, "UTF-8");

			// Values are encoded once here and the whole string again below, so a space in
			// channelUri becomes + and then %2B, while the & and = separators become %26 and %3D.
			String baseStringParam = "channelUri=" + channelUriEnc + "&" +
	    		   "lang=" + langEnc + "&" +
		 		   "oauth_consumer_key=" + consumerKeyEnc + "&" +
		 		   "oauth_nonce=" + nonce + "&" +
	    		   "oauth_timestamp=" + datestring + "&" +
		 		   "oauth_version=1.0" + "&" +
	    		   "X-Mapi-Client=a"; 
		String baseSurl = "POST" + "&" + URLEncoder.encode(LANG_URL, "UTF-8") + "&";
		String baseString = baseSurl + URLEncoder.encode(baseStringParam, "UTF-8");
		Log.i("StringParam", baseString);
		
		cryptoText = sign(baseString, false);
			
		} catch (UnsupportedEncodingException e) {			
			e.printStackTrace();
			return null;
		}
					
		return cryptoText;
    }
	
	/**
	 * Signs a POST to REGISTRATION_URL with channel, language, tags and template; alt picks both
	 * the consumer key written into the base string and the signing key.
	 */
	public String signRegistrationRequest(String channelUri, String push_tags, String tags, String resultsLang, boolean alt) {
    	String cryptoText = null;
    	String datestring = timestamp;
    	try {
			String consumerKeyEnc = URLEncoder.encode(alt ? CONSUMER_KEY_ALT : CONSUMER_KEY, "UTF-8");
			String channelUriEnc = URLEncoder.encode(channelUri, "UTF-8");
			// URLEncoder writes spaces as '+'; the template needs them as %20
			String push_tagsEnc = URLEncoder.encode(push_tags, "UTF-8").replace("+", "%20");
			String tagsEnc = URLEncoder.encode(tags, "UTF-8");
			String langEnc = URLEncoder.encode(resultsLang, "UTF-8");

			String baseStringParam = "channelUri=" + channelUriEnc + "&" +
	    		   "lang=" + langEnc + "&" +
		 		   "oauth_consumer_key=" + consumerKeyEnc + "&" +
		 		   "oauth_nonce=" + nonce + "&" +
	    		   "oauth_timestamp=" + datestring + "&" +
		 		   "oauth_version=1.0" + "&" +
	    		   "tags=" + tagsEnc + "&" +
	    		   "template=" + push_tagsEnc + "&" +
	    		   "X-Mapi-Client=a"; 
		String baseSurl = "POST" + "&" + URLEncoder.encode(REGISTRATION_URL, "UTF-8") + "&";
		String baseString = baseSurl + URLEncoder.encode(baseStringParam, "UTF-8");
		Log.i("StringParam", baseString);
		
		cryptoText = sign(baseString, alt);
			
		} catch (UnsupportedEncodingException e) {			
			e.printStackTrace();
			return null;
		}
					
		return cryptoText;
    }
	
	/**
	 * Signs a DELETE to REGISTRATION_URL for one registration id; alt picks the consumer and
	 * signing keys.
	 */
	public String signDeleteRegistration(String requestId, boolean alt) {
    	String cryptoText = null;
    	String datestring = timestamp;
    	try {
			String consumerKeyEnc = URLEncoder.encode(alt ? CONSUMER_KEY_ALT : CONSUMER_KEY, "UTF-8");
			// URLEncoder leaves * as is; the replace turns "a*b" into "a%2Ab", which the second
			// encoding below makes "a%252Ab".
			String requestIdEnc = URLEncoder.encode(requestId, "UTF-8").replace("*", "%2A");

			String baseStringParam = "oauth_consumer_key=" + consumerKeyEnc + "&" +
		 		   "oauth_nonce=" + nonce + "&" +
	    		   "oauth_timestamp=" + datestring + "&" +
		 		   "oauth_version=1.0" + "&" +
	    		   "rid=" + requestIdEnc + "&" +
	    		   "X-Mapi-Client=a";
		String baseSurl = "DELETE" + "&" + URLEncoder.encode(REGISTRATION_URL, "UTF-8") + "&";
		String baseString = baseSurl + URLEncoder.encode(baseStringParam, "UTF-8");
		Log.i("StringParam", baseString);
		
		cryptoText = sign(baseString, alt);
			
		} catch (UnsupportedEncodingException e) {			
			e.printStackTrace();
			return null;
		}
					
		return cryptoText;
    }
	
	/**
	 * Signs a DELETE to REMOVE_URL for one channel; alt picks the consumer and signing keys.
	 */
	public String signRemoveRequest(String channelUri, boolean alt) {
    	String cryptoText = null;
    	String datestring = timestamp;
    	try {
			String consumerKeyEnc = URLEncoder.encode(alt ? CONSUMER_KEY_ALT : CONSUMER_KEY, "UTF-8");
			String channelUriEnc = URLEncoder.encode(channelUri, "UTF-8");

			String baseStringParam = "channelUri=" + channelUriEnc + "&" +
		 		   "oauth_consumer_key=" + consumerKeyEnc + "&" +
		 		   "oauth_nonce=" + nonce + "&" +
	    		   "oauth_timestamp=" + datestring + "&" +
		 		   "oauth_version=1.0" + "&" +
	    		   "X-Mapi-Client=a"; 
		String baseSurl = "DELETE" + "&" + URLEncoder.encode(REMOVE_URL, "UTF-8") + "&";
		String baseString = baseSurl + URLEncoder.encode(baseStringParam, "UTF-8");
		
		cryptoText = sign(baseString, alt);
			
		} catch (UnsupportedEncodingException e) {			
			e.printStackTrace();
			return null;
		}
					
		return cryptoText;
    }
	
	/**
	 * Takes the HMAC-SHA1 of the base string's bytes in the platform default charset,
	 * Base64-encodes the 20-byte result into 28 characters and trims the newline that
	 * Base64.DEFAULT appends. If a crypto exception is thrown, the trace is printed and null is
	 * returned.
	 */
	private String sign(String baseString, boolean alt) {
		String digest = null;
		try {
			byte[] key = null;
			if (alt) {
				key = SIGNING_KEY_ALT.getBytes();				
			} else {
				key = SIGNING_KEY.getBytes();
			}
			SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA1");
			Mac mac = Mac.getInstance("HmacSHA1");
		
			mac.init(signingKey);

			byte[] rawHmac = null;
	
			rawHmac = mac.doFinal(baseString.getBytes());
		
			digest = Base64.encodeToString(rawHmac, Base64.DEFAULT).trim();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		Log.i("signature", digest);
		return digest;
	}

	public String getTimestamp() {
		return timestamp;
	}
	
	/**
	 * Uses this instance's nonce and timestamp, so the signature must come from a sign method of
	 * the same instance; realm is always PUSH_HOST, whatever alt is.
	 */
	public String buildAuthorizationHeader(String signature, boolean alt) {
		String header = null;

		try {
			StringBuilder sb = new StringBuilder();
			sb.append("OAuth realm=\"").append(PUSH_HOST).append("\",");
			sb.append("oauth_consumer_key=\"").
				append(URLEncoder.encode(alt ? CONSUMER_KEY_ALT : CONSUMER_KEY, "UTF-8")).append("\", ");
			// The Base64 signature is URL-encoded here, so "ab+/=" is written as "ab%2B%2F%3D".
			sb.append("oauth_signature=\"").
	  			append(URLEncoder.encode(signature, "UTF-8")).append("\", ");
			sb.append("oauth_timestamp=\"").append(timestamp).append("\", ");
			sb.append("oauth_nonce=\"").append(nonce).append("\",");
			sb.append("oauth_version=\"1.0\", ");
			sb.append("X-Mapi-Client=\"a\" ");
			header = sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}	
						
		return header;		
	}

	public String getNonce() {
		return nonce;
	}
	

}
