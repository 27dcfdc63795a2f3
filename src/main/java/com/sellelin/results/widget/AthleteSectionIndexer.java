/*
 * Alphabet section index over the athlete cursor: maps list positions to letter sections and back,
 * for the fast-scroll A-Z index of the athlete lists.
 */
package com.sellelin.results.widget;

import android.database.Cursor;
import android.widget.AlphabetIndexer;

public class AthleteSectionIndexer extends AlphabetIndexer {

	public AthleteSectionIndexer(Cursor cursor, int sortedColumnIndex, CharSequence alphabet) {
		super(cursor, sortedColumnIndex, alphabet);
	}
}
