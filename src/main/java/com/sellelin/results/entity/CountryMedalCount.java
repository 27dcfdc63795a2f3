/*
 * Tallies gold, silver and bronze medals for one country name, with one addMedal call per medal
 * won; all three counts start at 0.
 */
package com.sellelin.results.entity;

import android.util.Log;

public class CountryMedalCount {

	private String countryName;
	private int goldCount = 0;
	private int silverCount = 0;
	private int bronzeCount = 0;
	
	public CountryMedalCount(String countryName) {
		this.countryName = countryName;
	}
	
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public int getGoldCount() {
		return goldCount;
	}
	
	/**
	 * Matches only the exact capitalised words, so "gold" or any other text is just logged and
	 * changes no count, and a null type throws NullPointerException.
	 */
	public void addMedal(String type) {
		if (type.contentEquals("Gold")) {
			++goldCount;
		} else if (type.contentEquals("Silver")) {
			++silverCount;
		} else if (type.contentEquals("Bronze")) {
			++bronzeCount;
		} else {
			Log.e("MedalCountryResultItem", "Unknown medal category: " + type);
		}
	}
		
	public int getSilverCount() {
		return silverCount;
	}
	
	public int getBronzeCount() {
		return bronzeCount;
	}
}
