/*
 * Pairs a pinned header view with its adapter position.
 */
package com.sellelin.results.fragments.medals.view;

import android.view.View;

class PinnedHeader {
	public View view;
	public int position;
}
