/*
 * Base activity for screens that share a custom action bar. onCreate locks the orientation, builds
 * the action bar and then loads the shared preferences, in that order. The action bar gets a logo,
 * an inflated custom view in place of the title, and a click listener on the custom view's skip
 * button. finishOnboarding reads the preferences field, so it only works after onCreate has run.
 */
package com.sellelin.results;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.notification.subscription.NotificationSubscriptionManager;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;

public class BaseActivity extends SherlockFragmentActivity {
    /**
     * This is null until onCreate assigns it, which happens after setupActionBar has run.
     * Subclasses and finishOnboarding read it only after that point.
     */
    protected SharedPreferences preferences;

    protected void setupActionBar() {

        ActionBar mActionBar = getSupportActionBar();

        getSupportActionBar().setLogo(getResources().getDrawable(R.drawable.logo_on_bar));

        mActionBar.setCustomView(
                LayoutInflater.from(this).inflate(R.layout.custom_settings_action_bar_layout, null));

        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);

        // Below Honeycomb the background bitmap is set to repeat in both directions and installed
        // by hand. Newer versions take the background from the theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            BitmapDrawable actionBarBackground = (BitmapDrawable) getResources().
                    getDrawable(R.drawable.bg_action_bar);
            actionBarBackground.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            getSupportActionBar().setBackgroundDrawable(actionBarBackground);
        }

        // Subclasses can replace this listener later by looking up the same button id in the
        // custom view again.
        AboutButtonListener mInfBut = new AboutButtonListener(this);
        View mInfB = getSupportActionBar().getCustomView();
        mInfB.findViewById(R.id.actionBarSkipButton).setOnClickListener(mInfBut);
    }

    /**
     * Clears the first-launch flag for the current mode, using the para key or the regular key. It
     * then cancels every notification subscription, closes this screen and opens the main screen.
     */
    public void finishOnboarding() {
        // commit writes the flag synchronously, so it is stored before the next screen starts.
        preferences.
                edit().
                putBoolean(AppConfig.paraMode?"first_time_launche_para":"first_time_launche", false).
                commit();
        new NotificationSubscriptionManager().unsubscribeAll();
        finish();
        Intent returnIntent = MainActivity.createIntent(this, false);
        startActivity(returnIntent);
    }

    /**
     * Each call returns a new HideKeyboardTask bound to this activity, and callers post it after a
     * click.
     */
    protected Runnable createAdvanceRunnable() {
        return new HideKeyboardTask(this);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        AppUtils.lockOrientation(this);
        // This runs before preferences is assigned on the next line, so setupActionBar must not
        // use that field.
        setupActionBar();
        preferences = AppPreferences.getPreferences();
	}
}
