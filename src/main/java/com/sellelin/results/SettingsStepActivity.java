/*
 * Runs a seven-page setup wizard: a ViewPager shows the pages, a row of numbered indicators marks
 * the current page, and back and forward buttons move between pages. onCreate first checks Google
 * Play Services. It starts a background GCM registration when no registration id is stored for the
 * current app version. It then loads the app's settings, builds the views, opens the step given in
 * the intent, and restores any saved settings and step. Every click moves selectedPosition within
 * 0 to 6 and passes it to selectStep. Pressing forward on the last step saves everything and opens
 * the main screen.
 */
package com.sellelin.results;

import android.content.Context;
import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.notification.subscription.NotificationSubscriptionManager;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;

public class SettingsStepActivity extends BaseActivity implements View.OnClickListener{
    /**
     * This extra holds the zero-based step to open first. When it is absent, the wizard opens at
     * step 0.
     */
    public static final String SELECTED_POSITION_EXTRA = "selected_position";
    /**
     * Bundle key for the Parcelable settings object that survives activity recreation.
     */
    private static final String APPLICATION_SETTINGS_KEY = "application_settings";
    private static final String LAST_SELECTED_POSITION_KEY = "last_selected_position";
    /**
     * The indicator layout must have at least this many children, because initIndicator and
     * selectStep call getChildAt for positions 0 to 6. The literal 6 used elsewhere is STEP_COUNT
     * - 1.
     */
    private static final int STEP_COUNT = 7;

    private ViewPager pager;
    private LinearLayout indicatorLayout;
    private Button backButton;

    /**
     * The step requested by clicks. onClick keeps it between 0 and 6.
     */
    int selectedPosition;
    /**
     * Index of the indicator that is currently highlighted. selectStep treats -1 as having no
     * highlight to clear.
     */
    private int currentPosition = 0;

    /**
     * Returns the stored GCM registration id, or "" when none is stored or it belongs to another
     * app version. For example, an id stored with appVersion 5 while the current code is 6 yields
     * "", and onCreate then registers again. The Integer.MIN_VALUE default means a missing version
     * never matches a real version code.
     */
    private String getRegistrationId(Context context) {

        String registrationId = AppPreferences.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // A registration ID stored under another app version is treated as missing.
        int registeredVersion = AppPreferences.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = AppUtils.getVersionCode(context);
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Logs from this class appear under MainActivity's simple name.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    com.google.android.gms.gcm.GoogleCloudMessaging gcm;
    String registrationId;
	Settings settings;

    /**
     * Clears the old indicator, highlights the new one and moves the pager. It then relabels the
     * forward button: "done" at position 6, "forward" below 6, and unchanged above 6. The back
     * button is hidden only on the first step.
     */
    void selectStep(int position, boolean smoothScroll) {
        if(currentPosition != -1) {
            indicatorLayout.getChildAt(currentPosition).setSelected(false);
        }
        indicatorLayout.getChildAt(position).setSelected(true);
        pager.setCurrentItem(position, smoothScroll);

        currentPosition = position;

        if( position == 6 ) {
            Button skipButton = (Button) findViewById(R.id.settingsStepUp);
            skipButton.setText(getString(R.string.settings_step_done));
        } else if(position<6){
            Button skipButton = (Button) findViewById(R.id.settingsStepUp);
            skipButton.setText(getString(R.string.settings_step_forward));
        }

        if(position == 0) {
            // INVISIBLE keeps the button's space in the layout, so the other controls stay in
            // place.
            backButton.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the id together with the current version code. getRegistrationId compares against
     * that version code and discards ids from other versions.
     */
    void storeRegistrationId(Context context, String regId) {
        int appVersion = AppUtils.getVersionCode(context);
        Log.i(TAG, "Saving regId on app version " + appVersion);
        AppPreferences.putString("registration_id", regId);
        AppPreferences.putInt("appVersion", appVersion);
    }

    private void initViews() {
        indicatorLayout = (LinearLayout) findViewById(R.id.settingsStepIndicaor);

        backButton = (Button) findViewById(R.id.settingsStepDown);
        backButton.setOnClickListener(this);
        findViewById(R.id.settingsStepUp).setOnClickListener(this);

        pager = (ViewPager)findViewById(R.id.settingsStepPager);
        // The page listener is installed before the adapter, so it is in place when the adapter
        // attaches.
        pager.setOnPageChangeListener(new SettingsPageListener(this));
        // ViewPager raises any value below 1 to 1, so neighbouring pages are still kept alive.
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(new SettingsPagerAdapter(this, getSupportFragmentManager()));

        // This runs after BaseActivity.setupActionBar, so on these versions it replaces the
        // background set there. Para mode uses its own bitmap.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            BitmapDrawable actionBarBackground;
            if (AppConfig.paraMode) {
                actionBarBackground = (BitmapDrawable) getResources().
                        getDrawable(R.drawable.bg_action_bar_para);
            } else {
                actionBarBackground = (BitmapDrawable) getResources().
                        getDrawable(R.drawable.bg_action_bar);
            }
            actionBarBackground.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            getSupportActionBar().setBackgroundDrawable(actionBarBackground);
        }

    }

    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // A result of 0 means success. For recoverable errors a dialog opens with request code
        // 9000. Either failure returns false, and no registration happens.
        if (resultCode != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        9000).show();
            } else {
                Log.i(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }
    private void registerInBackground() {
        // SettingsRegisterTask does the GCM registration off the main thread. All three execute
        // arguments are null.
        new SettingsRegisterTask(this).execute(null, null, null);
    }

    private void initIndicator() {
        // Labels the indicators "1" to "7", so each label is its position plus one.
        for(int i = 0; i < STEP_COUNT; i++) {
            TextView indicatorButton = (TextView) indicatorLayout.getChildAt(i);
            indicatorButton.setText(String.valueOf(i + 1));
        }
    }
    @Override
    public void finishOnboarding() {
        preferences.
                edit().
                putBoolean(AppConfig.paraMode?"first_time_launche_para":"first_time_launche", false).
                commit();
        new NotificationSubscriptionManager().unsubscribeAll();
        finish();
        Intent returnIntent = MainActivity.createIntent(this, false);
        startActivity(returnIntent);
    }

    public Settings getSettings() {
        return settings;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the active Facebook session, so a login started from one of the
        // pages can finish.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // The keyboard-hiding task runs 200 ms after any click, whichever button was pressed.
        view.postDelayed(createAdvanceRunnable(), 200);
        switch( view.getId() ) {
            case R.id.settingsStepDown:
                // On the first step, back leaves the position at 0.
                if( selectedPosition > 0 ) {
                    selectedPosition--;
                }
                break;
            case R.id.settingsStepUp:
                if( selectedPosition < 6 ) {
                    selectedPosition++;
                } else if( selectedPosition == 6 ) {
                    // Writes the flag for the current mode. SplashDownloadActivity only checks
                    // whether the key is present, so storing false is enough to skip the wizard on
                    // the next launch.
                    AppPreferences.getPreferences().
                            edit().
                            putBoolean(AppConfig.paraMode?"first_time_launche_para":"first_time_launche", false).
                            commit();
                    AppPreferences.saveSettings(settings);
                    // Updates the subscriptions from the settings chosen in the wizard, rather
                    // than cancelling them the way finishOnboarding does.
                    new NotificationSubscriptionManager().updateSubscriptions(getApplicationContext(), settings, true);
                    Intent returnIntent = MainActivity.createIntent(this, false);
                    startActivity(returnIntent);
                    finish();
                }
                break;
        }

        selectStep(selectedPosition, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, so the views are
        // created with the para styling.
        if(AppConfig.paraMode) {
            setTheme(R.style.AppThemePara);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_step);

        if (checkPlayServices()) {
            gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this);
            registrationId = getRegistrationId(getApplicationContext());

            // An empty id, whether never stored or stored under an older version, starts a new
            // registration.
            if (registrationId.isEmpty()) {
                registerInBackground();
            }
        } else {
            Log.i(TAG, "No valid Google Play Services APK found.");
        }


        // These settings can be replaced just below by a copy from the saved state.
        settings = SochiApp.getInstance().getSettings();
        initViews();
        initIndicator();

        if(getIntent()!=null) {
            selectedPosition = getIntent().getIntExtra(SELECTED_POSITION_EXTRA, 0);
            // The pager opens on the step from the intent without animation.
            selectStep(selectedPosition, false);
        }
        if( ( savedInstanceState!=null ) && ( savedInstanceState.containsKey( APPLICATION_SETTINGS_KEY ) ) ) {
            settings = savedInstanceState.getParcelable( APPLICATION_SETTINGS_KEY );
        }
        if( ( savedInstanceState!=null ) && ( savedInstanceState.containsKey( LAST_SELECTED_POSITION_KEY ) ) ) {
            // The pager is not moved to this restored value here. The next click steps from it.
            selectedPosition = savedInstanceState.getInt( LAST_SELECTED_POSITION_KEY );
        }

        // Replaces the listener that BaseActivity attached to the same skip button.
        SettingsButtonListener mSkipBut = new SettingsButtonListener(this);
        View mInfB = getSupportActionBar().getCustomView();
        View mInfBut = mInfB.findViewById(R.id.actionBarSkipButton);
        mInfBut.setOnClickListener(mSkipBut);
    }
   
    @Override
    protected void onResume() {    	
    	super.onResume();     
    }    

    @Override
    protected void onSaveInstanceState(Bundle outInstanceState) {
        super.onSaveInstanceState(outInstanceState);
        // Saving syncs currentPosition to selectedPosition first, and that value is what gets
        // stored.
        currentPosition = selectedPosition;
        if( currentPosition != -1 ) {
            outInstanceState.putInt( LAST_SELECTED_POSITION_KEY, currentPosition );
        }
        if( settings != null ) {
            outInstanceState.putParcelable( APPLICATION_SETTINGS_KEY, settings );
        }
    }

    @Override
    protected void onStart() {
    	super.onStart();
    	
    	// The analytics session starts here and ends in onStop, so each session covers the time
    	// the screen is visible.
    	com.flurry.android.FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	
    	com.flurry.android.FlurryAgent.onEndSession(this);
    }
    

}
