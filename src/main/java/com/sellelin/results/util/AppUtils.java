/*
 * Screen, locale, time-format and version helpers for activities. isTablet combines a resource
 * flag with isSmallScreen, and lockOrientation uses that answer to pin tablets to landscape and
 * other devices to portrait. setLocale pushes the language from AppPreferences into both the
 * default Locale and the context's resources.
 */
package com.sellelin.results.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sellelin.results.R;

import java.util.Locale;

public class AppUtils {
    public static final int TABLET_WIDTH_DP = 500;

    public static int dpToPixels(Activity context, int dp) {
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        // Multiplies by the display density and rounds. For example, 16 dp at density 2.0 gives 32
        // px, and 3 dp at density 1.5 gives 4.5, which rounds to 5.
        return Math.round(displaymetrics.density * dp);
    }

    public static int getVersionCode(Context context) {
        try {
            // Looks up this app's own package. A lookup failure is rethrown unchecked, so callers
            // need no try block.
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static boolean isTablet(Activity context) {
        // A device counts as a tablet when the is_tablet resource is true or its shorter side is
        // at least 500 dp.
        return context.getResources().getBoolean(R.bool.is_tablet) ||
                ! isSmallScreen(context);
    }

    public static void lockOrientation(Activity context) {
        if (isTablet(context)) {
            // The SENSOR variants still let the device turn between the two landscape, or the two
            // portrait, directions.
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    public static boolean is24HourFormat(Context context) {
        String strTimeFormat = android.provider.Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        // Only the exact setting "24" yields true. An unset (null) setting or "12" gives false.
        return ((strTimeFormat != null) && ("24".equals(strTimeFormat)));
    }

    public static void setLocale(Context context) {
        // The language enum constant's name, lowercased, is used as the language code, so a
        // constant named DE would give "de".
        String currentLocale = AppPreferences.getSettings().getLanguage().name().toLowerCase();
        Locale locale = new Locale(currentLocale);
        // setDefault changes the process-wide default locale, while updateConfiguration only
        // updates this context's resources.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static boolean isSmallScreen(Activity context) {
        int dpWidth;

        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Taking the shorter side makes the result independent of orientation. For example,
        // 1080×1920 px at density 3.0 gives 360 dp, below 500, so the screen counts as small. The
        // int cast truncates fractions.
        if (metrics.widthPixels < metrics.heightPixels) {
            dpWidth = (int) (metrics.widthPixels / metrics.density);
        } else {
            dpWidth = (int) (metrics.heightPixels / metrics.density);
        }

        Log.d("display params", String.valueOf(dpWidth) + "    " + metrics.heightPixels);

        return dpWidth < TABLET_WIDTH_DP;
    }

}
