/*
 * Scans the standings once to decide which optional columns (tie-break, qualification mark, wins
 * tied, DSC) the curling table shows.
 */
package com.sellelin.results.fragments.curling;

import com.sellelin.results.entity.schedule.CountryStanding;

import java.util.List;

class ColumnVisibility {
	public boolean hasTieBreaker = false;
	public boolean hasQualification = false;
	public boolean hasWinsTied = false;
	public boolean hasDsc = false;
	
	public ColumnVisibility(List<CountryStanding> rankings) {
		for(int i = 0; i < rankings.size(); i++ ) {
			CountryStanding item = rankings.get(i);
			// Each flag is an OR over all rows: one non-null value anywhere keeps that column
			// visible for the whole table.
			hasTieBreaker = hasTieBreaker || item.tieBreak != null;
			hasQualification = hasQualification || item.qualificationMark != null;
			hasWinsTied = hasWinsTied || item.winsTied != null;
			hasDsc = hasDsc || item.dsc != null;
		}
	}
}
