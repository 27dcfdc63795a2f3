/*
 * Inserts or replaces a row on a background thread. It reads the helper, table, nullColumnHack and
 * ContentValues from the execute parameters in that order. It then opens a writable database from
 * the helper, and the base class tells the loader to reload afterwards.
 */
package com.sellelin.results.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SqliteReplaceTask extends ContentChangeTask {
	final AthleteCursorLoader owner;

	SqliteReplaceTask(AthleteCursorLoader owner, AthleteCursorLoader loader) {
		super(loader);
		this.owner = owner;
	}

	protected Void performReplace(Object... params) {
		SQLiteOpenHelper helper = (SQLiteOpenHelper) params[0];
		String table = (String) params[1];
		String nullColumnHack = (String) params[2];
		ContentValues values = (ContentValues) params[3];

		SQLiteDatabase db = helper.getWritableDatabase();

		// replace inserts the row, first removing any existing row that conflicts with it on a
		// unique key. The row id it returns is discarded.
		db.replace(table, nullColumnHack, values);

		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return performReplace(params);
	}
}
