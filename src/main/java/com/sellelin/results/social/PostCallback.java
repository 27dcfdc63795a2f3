/*
 * Last step of the dialog path: receives the me/feed POST response sent by ShareClickListener and
 * shows a published or error message.
 */
package com.sellelin.results.social;

import android.app.Activity;

import com.facebook.Request.Callback;
import com.facebook.Response;
import com.sellelin.results.R;
import com.sellelin.results.util.ErrorHandler;

class PostCallback implements Callback
{

	private final Activity activity;

	final ShareClickListener parent;

	PostCallback(ShareClickListener parent, Activity activity)
	{
		this.parent = parent;
		this.activity = activity;
	}

	@Override
	public void onCompleted(Response response)
	{
		// Reached through the click listener and ShareCallback; resetting it lets call() report
		// session changes as logins again.
		parent.parent.sharer.pendingAction = PendingAction.NONE;
		if (response.getError() != null)
		{
			ErrorHandler.showMessage(activity, activity.getString(R.string.social_FB) + ": " + activity.getString(R.string.socialPostError));
		}
		else
		{
			ErrorHandler.showMessage(activity, activity.getString(R.string.social_FB) + ": " + activity.getString(R.string.socialPublished));
		}
	}

}
