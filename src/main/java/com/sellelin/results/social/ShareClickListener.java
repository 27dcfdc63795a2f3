/*
 * Publish button handler: turns the stored post fields and the dialog's edited message into a
 * Graph POST to me/feed, answered by PostCallback, then closes the dialog without waiting for the
 * reply.
 */
package com.sellelin.results.social;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Request.Callback;
import com.facebook.Session;

class ShareClickListener implements android.view.View.OnClickListener
{
	private final StringBuilder pictureBuilder;

	private final String name;

	private final String description;

	private final Object picture;

	private final EditText messageField;

	private final String link;

	private final Session session;

	private final Dialog dialog;

	private final Activity activity;

	final ShareCallback parent;

	ShareClickListener(ShareCallback parent, StringBuilder pictureBuilder,
			String name, String description, Object picture,
			EditText messageField, String link, Session session, Dialog dialog, Activity activity)
	{
		this.parent = parent;
		this.pictureBuilder = pictureBuilder;
		this.name = name;
		this.description = description;
		this.picture = picture;
		this.messageField = messageField;
		this.link = link;
		this.session = session;
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Bundle parameters = new Bundle();
		// The uploaded photo's URL is put first; a String picture set below overwrites it because
		// both use the picture key and the later put wins.
		if (pictureBuilder.length() > 0)
		{
			parameters.putString("picture", pictureBuilder.toString());
		}
		if (name != null)
		{
			parameters.putString("name", name);
		}
		if (description != null)
		{
			parameters.putString("description", description);
		}
		if (picture != null && picture instanceof String)
		{
			parameters.putString("picture", (String) picture);
		}

		// An emptied field leaves out the message key instead of sending empty text.
		if (messageField.getText().length() > 0)
		{
			parameters.putString("message", messageField.getText().toString());
		}
		if (link != null)
		{
			parameters.putString("link", link);
		}

		Callback callback = new PostCallback(this, activity);
		Request request = new Request(session, "me/feed", parameters,
				HttpMethod.POST, callback);
		request.executeAsync();
		// Dismissal follows right after the async request is queued, and PostCallback later shows
		// the outcome in its own message.
		dialog.dismiss();
	}

}
