/*
 * Holds the home and away sign of one curling end; parseEndSigns fills it and setEndSigns shows
 * it.
 */
package com.sellelin.results.fragments.curling;

class EndSigns {
	public String homeSign;
	public String awaySign;

	final CurlingStatisticsFragment parent;

	EndSigns(CurlingStatisticsFragment parent) {
		this.parent = parent;
	}
}
