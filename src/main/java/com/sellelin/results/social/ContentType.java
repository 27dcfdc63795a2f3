/*
 * The kind of screen a post links to; SocialSharer.buildUrl picks the site's link format by it.
 */
package com.sellelin.results.social;

public enum ContentType {
	COMPETITION_INFO,
	ATHLETE_INFO,
	COUNTRY_MEDALS,
	TOTAL_MEDALS,
	SPORT_SCHEDULE,
	GALLERY_PHOTOS,
	SPORT_ABOUT,
	NEWS
}
