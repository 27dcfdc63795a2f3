/*
 * Holds app-wide constants (a request code, mode values, -1 sentinels, intent extra keys, a socket
 * port, network timeouts and refresh intervals) plus a mutable mode flag. The flag paraMode is set
 * from SochiApp.setParaMode. modeCode only follows it once applyMode runs, which
 * SportTypes.loadSports does before rebuilding its list.
 */
package com.sellelin.results.app;

import com.sellelin.results.util.AppPreferences;

public class AppConfig {

    public static final int REQUEST_SETTINGS = 0x102;

    public static final int MODE_NORMAL = 0x00;
    public static final int MODE_ALT = 0x01;

    public static final int RESULT_NONE = -1;
    public static final int ID_NONE = -1;
    public static final int INDEX_NONE = -1;

    public static final String EXTRA_IMAGES = "IMAGES";
    public static final String EXTRA_TITLES = "TITLES";
    public static final String EXTRA_IMAGE_POSITION = "IMAGE_POSITION";
    public static final String EXTRA_URL = "url";

    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final int SOCKET_PORT = 9000;


    public static final String API_TOKEN = "YOUR_API_TOKEN";

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;

    public static final int CONNECT_TIMEOUT_MS = 10000;
    public static final int READ_TIMEOUT_MS = 10000;

    public static final int REFRESH_INTERVAL_MS = 300000;
    public static final int RETRY_TIMEOUT_MS = 20000;

    public static boolean paraMode = false;
    /**
     * Evaluated once at class load from the initial false, so this stays "O" until applyMode
     * recomputes it after paraMode changes.
     */
    public static String modeCode = paraMode ? "P" : "O";

    /**
     * Recomputes modeCode ("P" when paraMode is true, else "O") and then calls
     * AppPreferences.useParaSubscriptionKeys.
     */
    public static void applyMode() {
        modeCode = paraMode ? "P" : "O";
        AppPreferences.useParaSubscriptionKeys();
    }


}
