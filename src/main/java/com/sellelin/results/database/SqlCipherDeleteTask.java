/*
 * Deletes rows from a SQLCipher table off the main thread. The caller packs the database, the
 * table, the where clause and the where arguments into the execute parameters, in that order. The
 * base class then notifies the loader.
 */
package com.sellelin.results.database;

import net.sqlcipher.database.SQLiteDatabase;

class SqlCipherDeleteTask extends ContentChangeTask {

	final SqlCipherCursorLoader owner;

	SqlCipherDeleteTask(SqlCipherCursorLoader owner, SqlCipherCursorLoader loader) {
		super(loader);
		this.owner = owner;
	}

	protected Void performDelete(Object... params) {
		SQLiteDatabase database = (SQLiteDatabase) params[0];
		String table = (String) params[1];
		String whereClause = (String) params[2];
		String[] whereArgs = (String[]) params[3];

		database.delete(table, whereClause, whereArgs);

		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return performDelete(params);
	}
}
