/*
 * Updates rows of a SQLCipher table on a background thread. It reads the database, table, values,
 * where clause and where arguments from the execute parameters in that order. There are five
 * entries, with the values coming before the where clause, unlike the delete task. The base class
 * then notifies the loader.
 */
package com.sellelin.results.database;

import android.content.ContentValues;

import net.sqlcipher.database.SQLiteDatabase;

class SqlCipherUpdateTask extends ContentChangeTask {

	final SqlCipherCursorLoader owner;

	SqlCipherUpdateTask(SqlCipherCursorLoader owner, SqlCipherCursorLoader loader) {
		super(loader);
		this.owner = owner;
	}

	protected Void performUpdate(Object... params) {
		SQLiteDatabase database = (SQLiteDatabase) params[0];
		String table = (String) params[1];
		ContentValues values = (ContentValues) params[2];
		String whereClause = (String) params[3];
		String[] whereArgs = (String[]) params[4];

		// The count of changed rows is dropped, so the loader reloads even when no row matched.
		database.update(table, values, whereClause, whereArgs);

		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return performUpdate(params);
	}
}
