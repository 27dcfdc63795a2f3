/*
 * Works like ActivityStatusUpdater but for a fragment: it takes the host activity from a
 * SherlockFragment, queries the Twitter, Facebook and VK connection states, and posts the flags to
 * the UI thread through ApplyFragmentStatusRunnable.
 */
package com.sellelin.results.social;

import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.app.SherlockFragment;

class FragmentStatusUpdater implements Runnable {
	final SharePopup owner;
	private final SherlockFragment fragment;
	
	FragmentStatusUpdater(SharePopup owner, SherlockFragment fragment) {
		super();
		this.owner = owner;
		this.fragment = fragment;
	}

	@Override
	public void run() {
		FragmentActivity activity = fragment.getActivity();
		// A detached fragment has no activity, and both the sharers and runOnUiThread need one, so
		// the run then ends with no state query and no button change.
		if (activity == null) {
			return;
		}
		boolean twState = (TwitterShareProvider.getInstance().refreshConnectionState() == LoginState.ONLINE);
		boolean fbState = (FacebookSharer.getInstance(activity).refreshConnectionState() == LoginState.ONLINE);
		boolean vkState = (VkontakteSocial.getInstance(activity).refreshConnectionState() == LoginState.ONLINE);
		
		ApplyFragmentStatusRunnable applyFragmentStatusRunnable = new ApplyFragmentStatusRunnable(this, twState, fbState, vkState);
		
		activity.runOnUiThread(applyFragmentStatusRunnable);
	}


}
