/*
 * Opens the editable share dialog when a post is ready, passing the post fields on to
 * ShareClickListener. It is called with the photo GET response after an upload, or with null when
 * no Bitmap was shared. The picture URL from a successful response goes into pictureBuilder, which
 * the publish button reads later.
 */
package com.sellelin.results.social;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.Request.Callback;
import com.facebook.Response;
import com.facebook.Session;
import com.sellelin.results.R;
import com.sellelin.results.util.ErrorHandler;

class ShareCallback implements Callback
{
	private final Activity activity;

	final FacebookSharer sharer;

	private final String message;

	private final String name;

	private final Object picture;

	private final String description;

	private final String link;

	private final Session session;

	ShareCallback(FacebookSharer sharer, Activity activity, String message,
			String name, String description, Object picture, String link,
			Session session)
	{
		this.sharer = sharer;
		this.activity = activity;
		this.message = message;
		this.name = name;
		this.description = description;
		this.picture = picture;
		this.link = link;
		this.session = session;
	}

	@Override
	public void onCompleted(Response response)
	{
		StringBuilder pictureBuilder = new StringBuilder();
		// A failed response shows the error but the dialog still opens, with an empty picture
		// builder.
		if (response != null && response.getError() != null)
		{
			ErrorHandler.showMessage(activity, "Facebook: "  + activity.getString(R.string.socialPostError));
		}
		else
		{
			if (response != null)
			{
				pictureBuilder.append((String) response.getGraphObject()
						.getProperty("picture"));
			}
		}

		// A new dialog is built for each call; the message is only the editable starting text, and
		// ShareClickListener posts whatever the field holds on click.
		final Dialog alert = sharer.createShareDialog(activity);
		EditText txtMessage = (EditText) alert.findViewById(R.id.editMessage);
		txtMessage.setText(message);

		Button oUpdateButton = (Button) alert.findViewById(R.id.btnPublish);
		oUpdateButton.setOnClickListener(new ShareClickListener(this, pictureBuilder,
				name, description, picture, txtMessage, link, session, alert, activity));

		((Button) alert.findViewById(R.id.btnCancel)).setOnClickListener(new DismissClickListener(alert, this));

		alert.show();

	}

}
