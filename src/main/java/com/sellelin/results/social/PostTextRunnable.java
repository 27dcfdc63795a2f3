/*
 * Defers a text-only TwitterShareProvider share of five strings so it can be queued and run later
 * as a Runnable.
 */
package com.sellelin.results.social;

import android.app.Activity;

class PostTextRunnable implements Runnable {
	final TwitterShareProvider owner;
	private final Activity activity;
	private final String firstText;
	private final String secondText;
	private final String thirdText;
	private final String fourthText;
	private final String fifthText;
	
	PostTextRunnable(final TwitterShareProvider twitterShareProvider, final Activity activity, final String firstText, final String secondText, 
					 final String thirdText, final String fourthText, final String fifthText) {
		super();
		this.owner = twitterShareProvider;
		this.activity = activity;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
	}

	@Override
	public void run() {
		// The cast fixes null's static type as Object, which decides which shareInternal overload
		// is chosen if more than one could take null.
		owner.shareInternal(activity, firstText, secondText, thirdText, fourthText, fifthText, (Object) null);
	}
}
