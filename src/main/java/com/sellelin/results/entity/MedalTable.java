/*
 * Holds a total alongside a mutable list of CountryMedalCount entries; the total is set separately
 * and is not computed from the list.
 */
package com.sellelin.results.entity;

import java.util.ArrayList;
import java.util.List;

public class MedalTable {
	private int total;
	private List<CountryMedalCount> entries = new ArrayList<CountryMedalCount>();
	
	public int getTotal() {
		return total;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}

	public List<CountryMedalCount> getEntries() {
		return entries;
	}

}
