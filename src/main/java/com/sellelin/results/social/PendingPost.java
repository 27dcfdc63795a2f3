/*
 * A Facebook post kept while the publish permission is asked for; FacebookSharer shares it once
 * the session's token is updated.
 */
package com.sellelin.results.social;

import android.app.Activity;

class PendingPost {
	public final Activity activity;
	public final String name;
	public final String caption;
	public final String description;
	public final String message;
	public final String link;
	public final Object picture;

	PendingPost(Activity activity, String name, String caption, String description, String message, String link, Object picture) {
		this.activity = activity;
		this.name = name;
		this.caption = caption;
		this.description = description;
		this.message = message;
		this.link = link;
		this.picture = picture;
	}
}
