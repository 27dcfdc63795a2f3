/*
 * Listener that is told, through onAction, which SocialAction took place.
 */
package com.sellelin.results.social;

public interface SocialCallback {
	
	void onAction(SocialAction action);
	
}
