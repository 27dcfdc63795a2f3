/*
 * Tablet athlete list that displays loader results through AthleteCursorAdapter; that adapter's
 * favourite clicks use this fragment's loader and database helper. showResults builds a new
 * adapter when none exists yet or a search is running. It attaches that adapter to the list view
 * later, by posting AdapterUpdateRunnable to the UI queue. In every case it then hands the new
 * cursor to the current adapter.
 */
package com.sellelin.results.fragments.settings;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelin.results.R;
import com.sellelin.results.fragments.athletes.AthleteListFragment;
import com.sellelin.results.fragments.athletes2.BaseCursorAdapter;

public class SelectAthleteTabletFragment extends AthleteListFragment {

	/**
	 * Package-visible so AdapterUpdateRunnable can attach it to the list view.
	 */
	BaseCursorAdapter athleteAdapter;
	
	public static SelectAthleteTabletFragment newInstance(Bundle arguments) {
		SelectAthleteTabletFragment fr = new SelectAthleteTabletFragment();
		fr.setArguments(arguments);
		return fr;
	}
	
	public static AthleteListFragment newBaseInstance(Bundle arguments) {
    	return newInstance(arguments);
    }
	
	@Override
	public void showResults(Loader<Cursor> arg0, Cursor c) {
		onSearchStarted();
		// When a search is running, a fresh adapter replaces the old one with the current filter
		// mode, instead of only swapping the cursor.
		if (athleteAdapter == null || isSearching) {
			athleteAdapter = new AthleteCursorAdapter(this, getActivity(), R.layout.list_item_athlete_alphabet, c,
                    new String[]{"print_name_en", "odf_code"}, new int[]{R.id.athleteName, R.id.athleteUid}, filterMode);
			// The adapter is attached through a posted runnable, so it is set on a later pass of
			// the list view's queue rather than during this call.
			listView.post(new AdapterUpdateRunnable(this));
		}
        // This runs on both paths, so an existing adapter receives the new cursor through
        // changeCursor.
        athleteAdapter.changeCursor(c);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_select_athlete_tablet, null);
	}
}
