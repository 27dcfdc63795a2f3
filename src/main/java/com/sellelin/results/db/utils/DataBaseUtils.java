/*
 * Copies a database file bundled in the app's assets to the app's database path on a background
 * thread. AppConfig.paraMode chooses between the para file and the regular one. A static listener
 * gets start, percent progress and end callbacks. createDatabase copies only when the file is
 * missing, while rewriteDatabase always copies. getInstance must run first, because it stores the
 * context that every copy uses.
 */
package com.sellelin.results.db.utils;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sellelin.results.app.AppConfig;
import com.sellelin.results.db.provider.Constants;
import com.sellelin.results.db.provider.DbHelper.OnRewriteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseUtils
{
	private static final String TAG = DataBaseUtils.class.getSimpleName();
	private static DataBaseUtils instance;
	/**
	 * Replaced on every getInstance call, so a copy uses the context stored last.
	 */
	private static Context context;
	private static String LOCAL_DATABASE_PATH = "data/db/" + (AppConfig.paraMode ? "para_sochi_4.db": "sochi_4.db");
	private String databasePath;
	static OnDataBaseCopyListener listener;

	final void copyDataBase() throws IOException
	{
		databasePath = context.getDatabasePath(Constants.DATABASE_NAME).getAbsolutePath();

		// Recomputed here so that a paraMode change after class load picks the matching asset.
		LOCAL_DATABASE_PATH = "data/db/" + (AppConfig.paraMode ? "para_sochi_4.db": "sochi_4.db");

		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(LOCAL_DATABASE_PATH);

		File dBFile = new File(databasePath);
		{
			if (!dBFile.exists())
			{
				dBFile.createNewFile();
			}
			// Path to the just created empty db
			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(databasePath);

			// transfer bytes from the input file to the output file
			byte[] buffer = new byte[1024];
			int length;
			int progress = 0;
			// Taken as the asset's full size: after two 1024-byte reads of a 2048-byte asset,
			// progress is 2048 and the callback gets 100.
			int all = myInput.available();
			while ((length = myInput.read(buffer)) > 0)
			{
				myOutput.write(buffer, 0, length);
				progress += length;
				float percent = (float) progress / all;
				if (listener != null)
					listener.onProgressChanged((int) (percent*100));
			}


			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		}

	}

	public static DataBaseUtils getInstance(Context context)
	{
		DataBaseUtils.context = context;
		if (instance == null)
		{
			instance = new DataBaseUtils();
		}
		return instance;
	}


	//*******************Init Prepare DB **********************************//

	private boolean isDatabaseExist()
	{
		// Also sets the shared database name, which copyDataBase and rewriteDatabase then use for
		// the target path.
		Constants.DATABASE_NAME = AppConfig.paraMode ? "para_sochi_4.db": "sochi_4.db";
		boolean existDB = context.getDatabasePath(Constants.DATABASE_NAME).exists();
		return existDB;
	}

	private Runnable copyRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			try
			{
				if (listener != null)
					listener.onCopyStart();
				copyDataBase();
				if (listener != null)
					listener.onCopyEnd(false);
			}
			catch (IOException e)
			{
				// The IOException becomes an Error on the worker thread, so onCopyEnd is not
				// called.
				throw new Error("Error copying database");
			}
		}
	};

	public void createDatabase(SQLiteOpenHelper mHelper)
	{
		if (!isDatabaseExist())
		{
			// SQLiteOpenHelper creates the database file and its directory if they are absent, so
			// the copy then writes over it.
			mHelper.getReadableDatabase();
			new Thread(copyRunnable).start();
		}
		else
		{
			Log.d(TAG, "Database exist");
			if (listener != null)
				listener.onCopyEnd(true);
		}
	}


	//*******************Rewrite Prepare DB **********************************//

	public void rewriteDatabase(final OnRewriteListener listener)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					copyDataBase();
					if (listener != null)
						listener.onDataBaseRewrite();
				}
				catch (IOException e)
				{
					throw new Error("Error copying database");
				}
			}
		}).start();
	}


	//*******************Prepare Progress Listener **********************************//

	public DataBaseUtils setDataBaseCopyListener(OnDataBaseCopyListener listener)
	{
		// Stored statically, so it serves every later copy; the singleton is returned for
		// chaining.
		DataBaseUtils.listener = listener;

		return instance;
	}

}
