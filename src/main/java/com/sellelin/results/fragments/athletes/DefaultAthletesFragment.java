/*
 * An AthleteFavoritesFragment with no overrides. Both factories just return a new instance.
 */
package com.sellelin.results.fragments.athletes;

public class DefaultAthletesFragment extends AthleteFavoritesFragment {

	public static DefaultAthletesFragment newInstance() {
		return new DefaultAthletesFragment();
	}
	
	public static AthleteFavoritesFragment reloadLoader() {
		return newInstance();
	}
}
