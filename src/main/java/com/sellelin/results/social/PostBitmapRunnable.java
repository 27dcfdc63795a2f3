/*
 * Defers a TwitterShareProvider share of five text pieces plus an image, so the call can run later
 * as a Runnable.
 */
package com.sellelin.results.social;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;

class PostBitmapRunnable implements Runnable {
	final TwitterShareProvider owner;
	private final Activity activity;
	private final String firstText;
	private final String secondText;
	private final String thirdText;
	private final String fourthText;
	private final String fifthText;
	/**
	 * Kept as a drawable; its Bitmap is taken only when run executes.
	 */
	private final BitmapDrawable bitmapDrawable;

	PostBitmapRunnable(final TwitterShareProvider twitterShareProvider, final Activity activity, final String firstText, final String secondText,
					   final String thirdText, final String fourthText, final String fifthText, final BitmapDrawable bitmapDrawable) {
		super();
		this.owner = twitterShareProvider;
		this.activity = activity;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
		this.bitmapDrawable = bitmapDrawable;
	}

	@Override
	public void run() {
		// Arguments are passed in constructor order; a null drawable throws NullPointerException
		// here, not at construction.
		owner.shareInternal(activity, firstText, secondText, thirdText, fourthText, fifthText, bitmapDrawable.getBitmap());
	}
}
