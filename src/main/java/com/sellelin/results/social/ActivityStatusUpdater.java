/*
 * Reads the live login state of the Twitter, Facebook and VK sharers on the calling thread, then
 * passes the three flags to ApplyActivityStatusRunnable on the UI thread, which marks the matching
 * SharePopup buttons as selected.
 */
package com.sellelin.results.social;

import com.actionbarsherlock.app.SherlockActivity;

class ActivityStatusUpdater implements Runnable {
	final SharePopup owner;
	private final SherlockActivity activity;
	
	ActivityStatusUpdater(final SharePopup sharePopup, final SherlockActivity activity) {
		super();
		this.owner = sharePopup;
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean twState = (TwitterShareProvider.getInstance().refreshConnectionState() == LoginState.ONLINE);
		boolean fbState = (FacebookSharer.getInstance(activity).refreshConnectionState() == LoginState.ONLINE);
		boolean vkState = (VkontakteSocial.getInstance(activity).refreshConnectionState() == LoginState.ONLINE);
		ApplyActivityStatusRunnable applyActivityStatusRunnable = new ApplyActivityStatusRunnable(this, twState, fbState, vkState);
		// Android views may only be changed on the UI thread, so the flags are posted there rather
		// than applied here.
		activity.runOnUiThread(applyActivityStatusRunnable);
	}
}
