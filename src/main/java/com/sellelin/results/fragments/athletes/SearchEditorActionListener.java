/*
 * Runs the fragment's search when the keyboard's search action fires and reports the action as
 * handled; any other editor action returns false, so the widget's default handling applies.
 */
package com.sellelin.results.fragments.athletes;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final AthleteListFragment fragment;

	SearchEditorActionListener(AthleteListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			this.fragment.performSearch();
			return true;
		}
		return false;
	}
}
