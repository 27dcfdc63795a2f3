/*
 * Splash screen that prepares the data on startup. It then hands off to either the main screen or
 * the setup wizard. onCreate takes the para-mode flag from the intent, chooses the database file
 * for that mode and initialises DbHelper with this activity as its copy listener. It also stores a
 * language derived from the device locale and starts SplashLoadingTask. Progress callbacks post
 * their UI work to the main thread. onComplete picks the next screen by checking whether a
 * first-launch key exists for the current mode.
 */
package com.sellelin.results;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.IndexProgressListener;
import com.sellelin.results.db.provider.Constants;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.db.utils.OnDataBaseCopyListener;
import com.sellelin.results.entity.Language;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;

import java.util.Locale;

public class SplashDownloadActivity extends SherlockFragmentActivity implements IndexProgressListener, OnDataBaseCopyListener {
	
	/** Индикатор обновления */
	View progressView;
	TextView progressLabel;

    /**
     * This default is overwritten in onCreate with the progress_bar_width dimension.
     */
    int progressBarWidth = 400;
	
	static final String LOG_TAG = SplashDownloadActivity.class.getSimpleName();
	private static final String BOOL_EXTRA_IS_PARA = "bool_extra_is_para";
    private static final String FAV_COUNTRY_EXTRA_KEY = "string_extra_fav_country_ofd_code";

	long startTime;

    /**
     * CLEAR_TOP closes any activities above an existing instance of this screen in the task.
     */
    public static Intent createIntent(Context context, boolean paraMode) {
        Intent mIntent = new Intent(context, SplashDownloadActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra(BOOL_EXTRA_IS_PARA, paraMode);
        return mIntent;
    }

    public static Intent createIntent(Context context, boolean paraMode, String favCountryOfdCode) {
        Intent mIntent = new Intent(context, SplashDownloadActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra(BOOL_EXTRA_IS_PARA, paraMode);
        mIntent.putExtra(FAV_COUNTRY_EXTRA_KEY, favCountryOfdCode);
        return mIntent;
    }

	@Override
	public void onProgressChanged(int percentage) {
	}

    @Override
    public void onUpdateStart() {
        // Callbacks here pass their UI work to runOnUiThread, so they can be called from the
        // loading task's background thread.
        runOnUiThread(new SplashProgressResetTask(this));
    }
	
	@Override
    public void onProgress(int total, int current, int percentage) {
        runOnUiThread(new SplashProgressTask(this, total, current, percentage));
	}
		
	@Override
    public void onComplete() {
        // Only the presence of the key matters, not its value. The wizard stores false, and that
        // still leads to the main screen here.
        finish();

		if(!AppConfig.paraMode?
                AppPreferences.getPreferences().contains("first_time_launche"):
                AppPreferences.getPreferences().contains("first_time_launche_para")) {
			Intent returnIntent = MainActivity.createIntent(getApplicationContext(), false);
			startActivity(returnIntent);
		} else {
			Intent settingsIntent = new Intent(this, SettingsStepActivity.class);
			startActivity(settingsIntent);
		}
		
		Log.d(LOG_TAG, "Full time in milles for update = " + (System.currentTimeMillis() - startTime));
	}

    @Override
    public void onCopyEnd(boolean result) {
        /* nop */
    }

    @Override
    public void onCopyStart() {
        /* nop */
    }

    /**
     * Runs only until the user picks a language. Device languages en, fr and ru map to the
     * matching Language, and any other language falls back to EN. For example, "de" becomes EN and
     * "ru" becomes RU.
     */
    private void setLanguageFromLocale() {
        if (!AppPreferences.getBoolean("is_user_select_language", false)) {
            final Settings mSettings = AppPreferences.getSettings();
            final Locale mCurrentLocale = getResources().getConfiguration().locale;

            if (mCurrentLocale.getLanguage().equals("en") ||
                    mCurrentLocale.getLanguage().equals("fr") ||
                    mCurrentLocale.getLanguage().equals("ru")) {

                // The three accepted codes turn into the enum constant names EN, FR and RU once
                // upper-cased.
                final Language mLanguage = Language.valueOf(mCurrentLocale.getLanguage().toUpperCase(Locale.getDefault()));
                switch(mLanguage) {
                    case RU:
                        mSettings.setLanguage(Language.RU);
                        break;
                    case EN:
                        mSettings.setLanguage(Language.EN);
                        break;
                    case FR:
                        mSettings.setLanguage(Language.FR);
                        break;
                    default:
                        mSettings.setLanguage(Language.EN);
                        break;
                }
            } else {
                mSettings.setLanguage(Language.EN);
            }

            // The language is saved before onCreate starts the loading task.
            AppPreferences.saveSettings(mSettings);
        }
    }

	/** Called when the activity is first created. */
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
        boolean paraMode = getIntent().getBooleanExtra(BOOL_EXTRA_IS_PARA, false);
        // This call comes before the lines below that read AppConfig.paraMode to pick the database
        // and the layout.
        SochiApp.setParaMode(paraMode);
        // The database name must be set before DbHelper.getInstance, which follows immediately.
        Constants.DATABASE_NAME = !AppConfig.paraMode ? "sochi_4.db" : "para_sochi_4.db";
        DbHelper.getInstance(this, this);

        AppUtils.lockOrientation(this);
        setContentView( AppConfig.paraMode?R.layout.activity_splash_download_para:
                R.layout.activity_splash_download );
		getSupportActionBar().hide();
        progressView = findViewById(R.id.progress);
        progressBarWidth = getResources().getDimensionPixelSize(R.dimen.progress_bar_width);
		progressLabel = (TextView) findViewById(R.id.progressDescr);

        final SplashUpdateListener mUpdateListener = new SplashUpdateListener(this, progressView);

        setLanguageFromLocale();

        // The callback wraps the update listener, and this activity also acts as the progress
        // listener.
        new SplashLoadingTask(this, this, progressView, new SplashUpdateCallback(this, mUpdateListener)).execute();
	}

}// end of class
