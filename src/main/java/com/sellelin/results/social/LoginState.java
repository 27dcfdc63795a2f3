/*
 * Whether a social network has a usable login, as SocialSharer.refreshConnectionState finds it.
 */
package com.sellelin.results.social;

public enum LoginState {
	ONLINE,
	OFFLINE
}
