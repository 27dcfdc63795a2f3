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
		boolean twState = (TwitterShareProvider.getInstance2().getLoginState() == LoginState.ONLINE);
		boolean fbState = (FacebookSharer.getInstance(fragment.getActivity()).getLoginState() == LoginState.ONLINE);
		boolean vkState = (VkontakteSocial.getInstance(fragment.getActivity()).getLoginState() == LoginState.ONLINE);
		
		ApplyFragmentStatusRunnable applyFragmentStatusRunnable = new ApplyFragmentStatusRunnable(this, twState, fbState, vkState);
		
		fragment.getActivity().runOnUiThread(applyFragmentStatusRunnable);
	}


}
