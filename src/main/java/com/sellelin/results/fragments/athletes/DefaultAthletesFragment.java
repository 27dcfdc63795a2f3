package com.sellelin.results.fragments.athletes;

public class DefaultAthletesFragment extends AthleteFavoritesFragment {

	public static DefaultAthletesFragment search() {
		return new DefaultAthletesFragment();
	}
	
	public static AthleteFavoritesFragment reloadLoader() {
		return search();
	}
}
