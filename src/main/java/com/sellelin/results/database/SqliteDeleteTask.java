/*
 * Deletes rows on a background thread. It reads the helper, table, where clause and where args
 * from the execute parameters in that order, gets a writable database from the helper, and leaves
 * the loader notification to the base class.
 */
package com.sellelin.results.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SqliteDeleteTask extends ContentChangeTask {

	final AthleteCursorLoader owner;

	SqliteDeleteTask(AthleteCursorLoader owner, AthleteCursorLoader loader) {
		super(loader);
		this.owner = owner;
	}

	protected Void performDelete(Object... params) {
		SQLiteOpenHelper helper = (SQLiteOpenHelper) params[0];
		String table = (String) params[1];
		String whereClause = (String) params[2];
		String[] whereArgs = (String[]) params[3];

		// Getting the writable database here keeps any opening, creation or upgrade work on the
		// worker thread rather than the caller's.
		SQLiteDatabase db = helper.getWritableDatabase();

		db.delete(table, whereClause, whereArgs);

		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return performDelete(params);
	}
}
