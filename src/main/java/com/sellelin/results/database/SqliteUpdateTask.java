/*
 * Updates rows on a background thread. It reads the helper, table, values, where clause and where
 * args from the execute parameters, in that order of five entries. It then opens a writable
 * database from the helper, and the base class notifies the loader.
 */
package com.sellelin.results.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SqliteUpdateTask extends ContentChangeTask {

	final AthleteCursorLoader owner;

	SqliteUpdateTask(AthleteCursorLoader owner, AthleteCursorLoader loader) {
		super(loader);
		this.owner = owner;
	}

	protected Void performUpdate(Object... params) {
		SQLiteOpenHelper helper = (SQLiteOpenHelper) params[0];
		String table = (String) params[1];
		ContentValues values = (ContentValues) params[2];
		String whereClause = (String) params[3];
		String[] whereArgs = (String[]) params[4];

		SQLiteDatabase db = helper.getWritableDatabase();

		// The number of rows changed is discarded, so even an update that matches zero rows still
		// triggers a reload.
		db.update(table, values, whereClause, whereArgs);

		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return performUpdate(params);
	}
}
