/*
 * Posts a check-in for the owner's venueId and accessToken off the UI thread, then reports the
 * outcome with a toast. doInBackground delegates to requestCheckIn, and its response string
 * reaches onPostExecute on the UI thread. A null result, which is what either caught API exception
 * leaves behind, selects the error toast.
 */
package com.sellelin.results.util;

import android.os.AsyncTask;
import android.widget.Toast;

import com.sellelin.results.R;
import com.sellelin.results.net.error.ApiRequestException;
import com.sellelin.results.net.error.ApiResponseException;
import com.sellelin.results.notification.subscription.HttpApiClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CheckInTask extends AsyncTask<Void, Void, String> {

    /**
     * Supplies the venue id, the token and the activity used as toast context.
     */
    final FoursquareCheckin activity;

    CheckInTask(FoursquareCheckin owner) {
        activity = owner;
    }

    protected String requestCheckIn(Void... params) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("venueId", activity.venueId));
        pairs.add(new BasicNameValuePair("oauth_token", activity.accessToken));

        // Stays null if either API exception is caught, and onPostExecute treats that as failure.
        String response = null;
        try {
            response = HttpApiClient.INSTANCE.postForm("https://api.foursquare.com/v2/checkins/add", pairs, "");
        } catch (ApiRequestException e) {
            e.printStackTrace();
        } catch (ApiResponseException e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    protected String doInBackground(Void... params) {
        return requestCheckIn(params);
    }

    /**
     * The response body is ignored; only the fixed success string is shown.
     */
    protected void showSuccess(String response) {
        Toast.makeText(activity.activity, activity.activity.getString(R.string.frsq_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPostExecute(String response) {
        if (response != null) {
            showSuccess(response);
        } else {
            Toast.makeText(activity.activity, activity.activity.getString(R.string.frsq_error), Toast.LENGTH_SHORT).show();
        }
    }
}
