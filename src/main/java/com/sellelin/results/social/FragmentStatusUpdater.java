package com.sellelin.results.social;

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
		boolean twState = (TwitterShareProvider.getInstance().refreshConnectionState() == LoginState.ONLINE);
		boolean fbState = (FacebookSharer.getInstance(fragment.getActivity()).refreshConnectionState() == LoginState.ONLINE);
		boolean vkState = (VkontakteSocial.getInstance(fragment.getActivity()).refreshConnectionState() == LoginState.ONLINE);
		
		ApplyFragmentStatusRunnable applyFragmentStatusRunnable = new ApplyFragmentStatusRunnable(this, twState, fbState, vkState);
		
		fragment.getActivity().runOnUiThread(applyFragmentStatusRunnable);
	}


}
