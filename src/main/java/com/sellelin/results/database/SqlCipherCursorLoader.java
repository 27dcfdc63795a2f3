/*
 * Loads a cursor from a SQLCipher database by running one fixed raw query with its arguments. It
 * also offers write methods, and each one starts a new background task on the same database. When
 * a task finishes it calls onContentChanged on this loader, which runs the query again and
 * delivers the changed rows. Writes and reloads run in whatever order the task framework gives
 * them, so callers should not rely on one write's reload arriving before the next write starts.
 */
package com.sellelin.results.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;

public class SqlCipherCursorLoader extends BaseCursorLoader {
	/**
	 * This handle is shared by the query and by every write task. It is used as given and is never
	 * opened or closed in this class.
	 */
	SQLiteDatabase database = null;
	String sql = null;
	String[] args = null;

	public SqlCipherCursorLoader(Context context, SQLiteDatabase database,
			String sql, String[] args) {
		super(context);
		this.database = database;
		this.sql = sql;
		this.args = args;
	}

	@Override
	protected Cursor buildCursor() {
		// The query runs again each time this method is called, always with the sql and args fixed
		// at construction.
		return (database.rawQuery(sql, args));
	}

	public void update(String table, ContentValues values,
			String whereClause, String[] whereArgs) {
		// Each call needs a new task because an AsyncTask instance can execute only once. The
		// order of the execute arguments must match the indexes that SqlCipherUpdateTask reads:
		// database, table, values, where clause, where args.
		new SqlCipherUpdateTask(this, this).execute(database, table, values,
				whereClause, whereArgs);
	}

	public void insert(String table, String nullColumnHack, ContentValues values) {
		new SqlCipherInsertTask(this, this).execute(database, table,
				nullColumnHack, values);
	}

	public void delete(String table, String whereClause, String[] whereArgs) {
		new SqlCipherDeleteTask(this, this).execute(database, table, whereClause,
				whereArgs);
	}

	public void execSql(String sql, Object[] bindArgs) {
		new SqlCipherExecSqlTask(this, this).execute(database, sql, bindArgs);
	}

	public void replace(String table, String nullColumnHack, ContentValues values) {
		new SqlCipherReplaceTask(this, this).execute(database, table, nullColumnHack,
				values);
	}

	/**
	 * The query text is printed after the base loader's own dump lines, using the same prefix.
	 */
	@Override
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer,
			String[] dumpArgs) {
		super.dump(prefix, fd, writer, dumpArgs);

		writer.print(prefix);
		writer.print("rawQuery=");
		writer.println(sql);
		writer.print(prefix);
		writer.print("args=");
		writer.println(Arrays.toString(args));
	}
}
