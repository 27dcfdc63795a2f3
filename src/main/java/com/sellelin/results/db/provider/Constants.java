package com.sellelin.results.db.provider;

import android.util.Log;

import com.sellelin.results.app.AppConfig;

public class Constants {
    public static final String TAG = "SOCHI";
    public static String DATABASE_NAME;
    public static final int IO_BUF_SIZE = 0x1000; // 4K

    // Verbose logging is always on; the isLoggable result is not used.
    public static final boolean LOGV = Log.isLoggable(TAG, Log.VERBOSE) || true;
    public static final String AUTHORITY = "com.sellelin.results";
    public static final int DATABASE_VERSION = 4;

    static {
        Constants.DATABASE_NAME = !AppConfig.paraMode ? "sochi_4.db": "para_sochi_4.db";
    }
}
