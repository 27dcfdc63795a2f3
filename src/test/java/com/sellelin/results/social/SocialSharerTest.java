/*
 * Checks the share links and hashtags that SocialSharer builds for each content type, in the main
 * app mode and in para mode. Para mode is a static flag on AppConfig, so each test that turns it
 * on relies on the reset that runs after every test.
 */
package com.sellelin.results.social;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import com.sellelin.results.app.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocialSharerTest {

	/**
	 * AppConfig.paraMode is static and shared by every test in the run, and JUnit fixes no test
	 * order, so without this reset para mode could leak into eachContentTypeBuildsItsLink.
	 */
	@After
	public void mainMode() {
		AppConfig.paraMode = false;
	}

	@Test
	public void eachContentTypeBuildsItsLink() {
		Context context = RuntimeEnvironment.getApplication();
		// Only the competition link uses both ids (sport, then event); the other types take one id
		// or none and get null for the unused ones.
		assertEquals("http://results.example/competitions/alpine/ev1", SocialSharer.buildUrl(context, ContentType.COMPETITION_INFO, "alpine", "ev1"));
		assertEquals("http://results.example/athletes/7", SocialSharer.buildUrl(context, ContentType.ATHLETE_INFO, "7", null));
		assertEquals("http://results.example/medals/NOR", SocialSharer.buildUrl(context, ContentType.COUNTRY_MEDALS, "NOR", null));
		assertEquals("http://results.example/medals", SocialSharer.buildUrl(context, ContentType.TOTAL_MEDALS, null, null));
		assertEquals("http://results.example/sports/luge/schedule", SocialSharer.buildUrl(context, ContentType.SPORT_SCHEDULE, "luge", null));
		assertEquals("http://results.example/photos", SocialSharer.buildUrl(context, ContentType.GALLERY_PHOTOS, null, null));
		assertEquals("http://results.example/sports/luge/about", SocialSharer.buildUrl(context, ContentType.SPORT_ABOUT, "luge", null));
		assertEquals("http://results.example/news/42", SocialSharer.buildUrl(context, ContentType.NEWS, "42", null));
	}

	@Test
	public void paraModeLinksAndHashtags() {
		AppConfig.paraMode = true;
		Context context = RuntimeEnvironment.getApplication();
		// In para mode "/para" goes in front of the path, so the medal table becomes /para/medals.
		assertEquals("http://results.example/para/medals", SocialSharer.buildUrl(context, ContentType.TOTAL_MEDALS, null, null));
		// Expected order: the games tag, then the Paralympic tag in para mode, then one tag per
		// country, then the sport name with its hyphen dropped ("Cross-Country" gives
		// #CrossCountry).
		assertEquals("#Sochi2014,#Paralympic,#NOR,#CrossCountry", SocialSharer.buildHashtags(new String[] { "NOR" }, "Cross-Country"));
	}
}
