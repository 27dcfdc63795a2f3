/*
 * Holds three online flags computed by FragmentStatusUpdater and, when run on the UI thread,
 * copies them onto the Twitter, Facebook and VK buttons of the SharePopup reached through the
 * updater's owner.
 */
package com.sellelin.results.social;

class ApplyFragmentStatusRunnable implements Runnable {
	final FragmentStatusUpdater owner;
	private final boolean sourceOneOnline;
	private final boolean sourceTwoOnline;
	private final boolean sourceThreeOnline;

	ApplyFragmentStatusRunnable(final FragmentStatusUpdater fragmentStatusUpdater, final boolean sourceOneOnline, final boolean sourceTwoOnline,
			final boolean sourceThreeOnline) {
		super();
		this.owner = fragmentStatusUpdater;
		this.sourceOneOnline = sourceOneOnline;
		this.sourceTwoOnline = sourceTwoOnline;
		this.sourceThreeOnline = sourceThreeOnline;
	}

	@Override
	public void run() {
		// Flag order must match the updater's constructor call: the first is Twitter, the second
		// Facebook, the third VK.
		owner.owner.twitterButton.setSelected(sourceOneOnline);
		owner.owner.facebookButton.setSelected(sourceTwoOnline);
		owner.owner.vkButton.setSelected(sourceThreeOnline);
	}
}
