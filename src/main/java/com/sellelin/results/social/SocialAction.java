/*
 * Identifies which of the three social networks an action concerns.
 */
package com.sellelin.results.social;

public enum SocialAction {
	VKONTAKTE_ACTION,
	FACEBOOK_ACTION,
	TWETTER_ACTION,
}
