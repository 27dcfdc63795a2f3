/*
 * Checks the user in at a venue from a section's share menu. Without an access token, checkIn
 * first sends the user to the Foursquare sign-in page (request code 2000); MainActivity hands the
 * result back to onActivityResult for 2000 and 2001 (token exchange), which keeps the token from
 * the returned URI and then runs the pending check-in as a CheckInTask.
 */
package com.sellelin.results.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public enum FoursquareCheckin {
	INSTACE;

	private static final int REQUEST_CODE_CONNECT = 2000;
	private static final int REQUEST_CODE_TOKEN_EXCHANGE = 2001;
	private static final String AUTHENTICATE_URL = "https://foursquare.com/oauth2/authenticate?response_type=token";

	String venueId;
	String accessToken;
	Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void checkIn(String venueId) {
		this.venueId = venueId;
		if (accessToken == null) {
			activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(AUTHENTICATE_URL)),
					REQUEST_CODE_CONNECT);
		} else {
			new CheckInTask(this).execute();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == REQUEST_CODE_CONNECT || requestCode == REQUEST_CODE_TOKEN_EXCHANGE)
				&& resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			// the token comes back in the redirect URI's fragment
			accessToken = Uri.parse("?" + data.getData().getEncodedFragment()).getQueryParameter("access_token");
			if (accessToken != null && venueId != null) {
				new CheckInTask(this).execute();
			}
		}
	}
}
