/*
 * Modes of the athlete list; their names are passed as argument strings and parsed with valueOf.
 */
package com.sellelin.results.fragments.athletes;

public enum AthleteListType {
	ALL, BY_SPORT, BY_COUNRY, SEARCH;
}
