/*
 * Handles the response to uploadPhoto. On success it reads the new photo's id and sends an empty
 * GET for that photo, passing the answer to the wrapped callback, which is ShareCallback and takes
 * the picture URL from it. An error or a missing body shows the Facebook posting error, while a
 * response without an id ends the chain with no message.
 */
package com.sellelin.results.social;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Request.Callback;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.sellelin.results.R;
import com.sellelin.results.util.ErrorHandler;

class PhotoCallback implements Callback
{
	private final Callback callback;

	private final Activity activity;

	final FacebookSharer sharer;

	PhotoCallback(FacebookSharer sharer, Callback callback, Activity activity)
	{
		this.sharer = sharer;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void onCompleted(Response response)
	{
		GraphObject graphObject = response.getGraphObject();
		if (response.getError() == null && graphObject != null)
		{
            
            String photoId = (String) graphObject.getProperty("id");
			
			Session session = Session.getActiveSession();
			
			if (photoId != null && photoId != "")
			{
				Bundle params = new Bundle();
				Request request = new Request(session, photoId, params,
						HttpMethod.GET, callback);
				request.executeAsync();
			}
		}
		else
		{
			ErrorHandler.showMessage(activity, "Facebook: " + activity.getString(R.string.socialPostError));
		}
	}
}
