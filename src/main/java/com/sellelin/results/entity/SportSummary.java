/*
 * Mutable bean pairing a Sport with a title, a rank and a score. The full constructor stores its
 * arguments unchecked, and the no-arg one leaves sport and title null and both ints 0.
 */
package com.sellelin.results.entity;

public class SportSummary {
	private Sport sport;
	private String title;
	private int rank;
	private int score;
	
	public SportSummary() {}
	
	public SportSummary(Sport sport, String title, int rank, int score) {
		this.sport = sport;
		this.title = title;
		this.rank = rank;
		this.score = score;
	}

	public Sport getSport() {
		return sport;
	}
	
	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setSport(Sport sport) {
		this.sport = sport;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
	
	public int getRank() {
		return rank;
	}

	public int getScore() {
		return score;
	}
}
