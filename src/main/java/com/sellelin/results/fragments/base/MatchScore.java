package com.sellelin.results.fragments.base;

/**
 * Score of a team game (ice hockey, curling): the two country codes and the two scores
 * shown in the game title.
 */
public class MatchScore {

	public final String homeCountry;
	public final String awayCountry;
	public final String homeScore;
	public final String awayScore;

	public MatchScore(String homeCountry, String awayCountry, String homeScore, String awayScore) {
		this.homeCountry = homeCountry;
		this.awayCountry = awayCountry;
		this.homeScore = homeScore;
		this.awayScore = awayScore;
	}
}
