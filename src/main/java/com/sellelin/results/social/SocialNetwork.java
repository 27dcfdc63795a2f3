/*
 * The social networks a SocialSharer posts to; AuthorizeFragment picks its web sign-in client by
 * it.
 */
package com.sellelin.results.social;

public enum SocialNetwork {
	FACEBOOK,
	TWITTER,
	VKONTAKTE
}
