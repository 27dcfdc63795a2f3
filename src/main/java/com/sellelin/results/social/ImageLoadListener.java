/*
 * Waits for the image of a post to load and then shares the post with the loaded bitmap through
 * the sharer that asked for it (SocialSharer.shareImage).
 */
package com.sellelin.results.social;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
	final SocialSharer sharer;
	private final Activity activity;
	private final String title;
	private final String caption;
	private final String msg;
	private final String itemId;
	private final String hashTag;

	ImageLoadListener(SocialSharer sharer, Activity activity, String title, String caption, String msg, String itemId, String hashTag) {
		this.sharer = sharer;
		this.activity = activity;
		this.title = title;
		this.caption = caption;
		this.msg = msg;
		this.itemId = itemId;
		this.hashTag = hashTag;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		sharer.shareInternal(activity, title, caption, msg, itemId, hashTag, loadedImage);
	}
}
