/*
 * Hosts the main screen: a sliding MainMenuFragment beside a content frame whose first fragment
 * depends on the settings flag, on stored favorites and on the tablet or phone layout. onCreate
 * also checks Google Play Services and starts push registration in the background when no
 * registration id is stored for the current version code. Navigation inside a section uses
 * fragmentStack, whose element 0 is the root and whose child FragmentManager receives the removals
 * made by popFragment and popFragmentsToRoot. Back presses unwind nested child back stacks first
 * and only then fall back to section or activity handling.
 */
package com.sellelin.results;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.Session;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.MainMenuFragment;
import com.sellelin.results.fragments.favorites.FavoritesListFragment;
import com.sellelin.results.fragments.favorites.TabletFavoritesFragment;
import com.sellelin.results.fragments.schedule.ScheduleFragment;
import com.sellelin.results.fragments.schedule.ScheduleTabletFragment;
import com.sellelin.results.fragments.settings.SettingsMenuFragment;
import com.sellelin.results.fragments.settings.TabletSettingsFragment;
import com.sellelin.results.notification.subscription.NotificationSubscriptionManager;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppRater;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.FoursquareCheckin;
import com.sellelin.results.util.ResultsCache;
import com.sellelin.results.util.ScheduleManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Stack;

public class MainActivity extends SlidingFragmentActivity {

    /**
     * Intent extra read once in onCreate; when true the first content fragment is the settings
     * screen instead of favorites or schedule.
     */
    private static final String SHOW_SETTINGS_KEY = "show_settings";

    private static final String TAG = MainActivity.class.getSimpleName();

    private NotificationSubscriptionManager subscriptionManager;
    private Fragment currentFragment;
    private MainMenuFragment menuFragment;
    /**
     * Bundle key under which onSaveInstanceState stores MainMenuFragment's selection array, read
     * back in onCreate on recreation.
     */
    public static String STATES_KEY = "states";
    private boolean showSettings;
    /**
     * Element 0 is the root; popFragment and popFragmentsToRoot never remove it, so only
     * clearFragmentStack empties the stack.
     */
    private Stack<Fragment> fragmentStack = new Stack<Fragment>();

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity in the task, so
     * callers return to it instead of stacking another one.
     */
    public static Intent createIntent(Context context, boolean showSettings) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(SHOW_SETTINGS_KEY, showSettings);
        return intent;
    }

    GoogleCloudMessaging gcm;
    String registrationId;

    /**
     * Returns the stored registration id, or an empty string when none is stored or when the
     * stored "appVersion" differs from the current version code. The Integer.MIN_VALUE default
     * makes a missing version count as a mismatch. An empty result makes onCreate start a new
     * registration.
     */
    private String getRegistrationId(Context context) {
        String registrationId = AppPreferences.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = AppPreferences.getInt("appVersion", Integer.MIN_VALUE);
        if (registeredVersion != AppUtils.getVersionCode(context)) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    void storeRegistrationId(Context context, String regId) {
        int appVersion = AppUtils.getVersionCode(context);
        Log.i(TAG, "Saving regId on app version " + appVersion);
        AppPreferences.putString("registration_id", regId);
        AppPreferences.putInt("appVersion", appVersion);
    }

    /**
     * Walks the fragments in list order and pops the first child back stack that has entries. If
     * that pop reports false, it recurses into that child's own manager. It returns false when no
     * fragment has child entries or when the pop throws, and onBackPressed then applies its own
     * handling.
     */
    private boolean popChildBackStack(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment f : fragments) {
                if (f != null && f.getChildFragmentManager() != null) {
                    if (f.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        try {
                            boolean popped = f.getChildFragmentManager().popBackStackImmediate();
                            return popped ? popped : popChildBackStack(f.getChildFragmentManager());
                        } catch (Exception e) {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If it
     * doesn't, display a dialog that allows users to download the APK from the
     * Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        // Any result other than SUCCESS returns false; recoverable errors additionally show the
        // Play Services dialog over this activity, others are only logged.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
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
        new MainRegisterTask(this).execute(null, null, null);
    }

    /**
     * runInitTask calls run() directly, so FavouriteAthletesSync executes synchronously on the calling
     * thread, here the UI thread after each back press.
     */
    final void runDeferredTask() {
        runInitTask();
    }

    private void setupActionBar() {
        // Replaces the title with custom_action_bar_layout, filling the bar in both directions,
        // and hides the standard title and home items so only the custom view and its home button
        // remain.
        ActionBar bar = getSupportActionBar();
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(this);
        LinearLayout abCustomTitle = (LinearLayout) inflater.inflate(R.layout.custom_action_bar_layout, null);
        bar.setCustomView(abCustomTitle, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.setDisplayShowCustomEnabled(true);
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setDisplayShowHomeEnabled(false);

        ImageView navigationButton = (ImageView) abCustomTitle.findViewById(R.id.icActionBarHomeButton);
        navigationButton.setOnClickListener(new MainButtonListener(this));

        // Below API 14 the bar background is set in code as a repeating bitmap, using the para
        // variant when AppConfig.paraMode is set.
        if (Build.VERSION.SDK_INT < 14) {
            BitmapDrawable background = null;
            if (AppConfig.paraMode) {
                background = (BitmapDrawable) this.getResources().getDrawable(R.drawable.bg_action_bar_para);
            } else {
                background = (BitmapDrawable) this.getResources().getDrawable(R.drawable.bg_action_bar);
            }
            background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            this.getSupportActionBar().setBackgroundDrawable(background);
        }
    }

    /**
     * Picks the first content fragment: favorites when DbHelper.findAllCompetiton returns at least
     * one row, otherwise the schedule, each in tablet or phone form. The return value makes
     * onCreate preselect menu index 0 for favorites and menuId (1) otherwise.
     */
    private boolean setInitialFragment() {
        boolean favoritesExists = false;
        DbHelper dbHelper = DbHelper.getInstance(getApplicationContext());
        List<?> list = dbHelper.findAllCompetiton();
        if (list.size() > 0) {
            favoritesExists = true;
        }
        if (favoritesExists) {
            ActionBarInitData favoritesData = new ActionBarInitData(
                    R.drawable.header_btn_star_normal, R.string.favourites);
            if (AppUtils.isTablet(this)) {
                currentFragment = TabletFavoritesFragment
                        .newInstance(favoritesData);
            } else {
                currentFragment = FavoritesListFragment
                        .newInstance(favoritesData);
            }
        } else {
            ActionBarInitData data = new ActionBarInitData(
                    R.drawable.icon_calendar_selected,
                    R.string.schedule_title_text,
                    R.string.schedule_subtitle_text);
            currentFragment = ScheduleFragment.newInstance(data);
            if (AppUtils.isTablet(this)) {
                currentFragment = ScheduleTabletFragment.newInstance(data);
            } else {
                currentFragment = ScheduleFragment.newInstance(data);
            }
        }
        return favoritesExists;
    }

    private void runInitTask() {
        new FavouriteAthletesSync(this).run();
    }

    /**
     * Only records the fragment on fragmentStack; no fragment transaction is made here.
     */
    public void pushFragment(Fragment f) {
        fragmentStack.push(f);
    }

    /**
     * Switches the content area to another section. It empties the activity back stack, stops
     * existing fragments on tablets from offering options items, replaces content_frame and
     * applies the given sliding touch mode. MenuUnlockRunnable is posted 50 ms later on this
     * thread's looper.
     */
    public void showFragment(Fragment fragment, int touchMode) {
        currentFragment = fragment;

        FragmentManager fm = getSupportFragmentManager();

        // The count is read once, so three entries mean three calls, each popping one entry until
        // the back stack is empty.
        for (int i = getSupportFragmentManager().getBackStackEntryCount(); i > 0; i--) {
            fm.popBackStackImmediate();
        }

        if (AppUtils.isTablet(this)) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f != null) {
                    f.setHasOptionsMenu(false);
                }
            }
        }

        fm
                .beginTransaction()
                .replace(R.id.content_frame,
                        fragment)
                .commit();
        getSlidingMenu().setTouchModeAbove(touchMode);
        new Handler().postDelayed(new MenuUnlockRunnable(this), 50);
    }


    Runnable getHideKeyboardTask() {
        return new MainHideKeyboardTask(this);
    }

    void onMenuButtonClick() {
        toggle();
    }

    /**
     * TOUCHMODE_NONE stops swipes on the content from opening the sliding menu.
     */
    public void disableSlidingTouch() {
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    }

    public void enableMarginTouch() {
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }

    protected Runnable createInitRunnable() {
        return new MainStartupTask(this);
    }


    /**
     * Does nothing with one or no entries. The entry under the top is cast to BaseResultsFragment,
     * so every non-top entry must be one. If only the root is left after the pop, the root's
     * showContent runs and the popped fragment is removed. Otherwise the popped fragment is
     * removed from the root's child manager, and the new top gets showContent when its view
     * exists. Example: [root, A, B] removes B; a second call reaches the root branch and removes
     * A.
     */
    public void popFragment() {
        if (fragmentStack.size() > 1) {
            Fragment fragment = fragmentStack.pop();
            BaseResultsFragment prevFragment = (BaseResultsFragment) fragmentStack.peek();
            Fragment root = getRootFragment();
            FragmentTransaction bt = root.getChildFragmentManager().beginTransaction();
            if (fragmentStack.size() == 1 && root instanceof BaseResultsFragment) {
                ((BaseResultsFragment) root).showContent();
                // don't pop root !
                bt.remove(fragment);
                bt.commit();
            } else {
                if (prevFragment.getView() != null) {
                    Log.e(TAG, "empty view - need show");
                    prevFragment.showContent();
                }
                bt.remove(fragment);
                bt.commit();
            }
        }
    }

    public void clearFragmentStack() {
        fragmentStack.clear();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    /**
     * Removes the inner fragments that sit above the section's root.
     */
    public void clearInnerFragments() {
        popFragmentsToRoot();
    }

    /**
     * Lets fragments re-read the action bar's options items after a tablet pane changes.
     */
    public void updateActionBar() {
        supportInvalidateOptionsMenu();
    }

    /**
     * Removes every fragment above the root in one child transaction, e.g. [root, A, B] pops B
     * then A and becomes [root]; with one or no entries nothing is committed.
     */
    public void popFragmentsToRoot() {
        if (fragmentStack.size() > 1) {
            Fragment root = getRootFragment();
            FragmentTransaction bt = root.getChildFragmentManager().beginTransaction();
            while (fragmentStack.size() > 1) {
                bt.remove(fragmentStack.pop());
            }
            bt.commit();
        }
    }

    /**
     * Returns null on an empty stack; popFragment and popFragmentsToRoot call it only when the
     * stack holds more than one entry.
     */
    public Fragment getRootFragment() {
        return fragmentStack.size() > 0 ? fragmentStack.get(0) : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 and 2001 are the Foursquare sign-in/sign-out request codes
        if (requestCode == 2000
                || requestCode == 2001) {
            FoursquareCheckin.INSTACE.onActivityResult(requestCode, resultCode, data);
        } else {
            // Other request codes are forwarded to the active Session, if one exists.
            if (Session.getActiveSession() != null) {
                Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Order matters: nested child back stacks are unwound first. If nothing popped, getSlidingMenu().isMenuShowing() is
     * false and the activity back stack is empty, the current menu section may consume the press
     * through goBackIfPossible, otherwise toggle() is called. In the remaining cases the default back
     * handling runs. runDeferredTask follows every time except when goBackIfPossible consumed the
     * press.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        boolean popped = popChildBackStack(fm);

        if (!popped) {
            boolean hasNoChildren = fm.getBackStackEntryCount() == 0;
            if (!getSlidingMenu().isMenuShowing() && hasNoChildren) {
                if (menuFragment.getCurrentFragment() != null && menuFragment.getCurrentFragment().goBackIfPossible()) {
                    return;
                }
                toggle();
            } else {
                super.onBackPressed();
            }
        }

        runDeferredTask();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.sellelin.results",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
        // The theme has to be set before super.onCreate and setContentView for the para style to
        // apply to the inflated views.
        if (AppConfig.paraMode) {
            setTheme(R.style.AppThemePara);
        }

        super.onCreate(savedInstanceState);
        AppUtils.lockOrientation(this);
        AppUtils.setLocale(this);
        setContentView(R.layout.activity_main_content_frame);

        // The flag only steers the first fragment choice; it is cleared right after the initial
        // setup.
        showSettings = getIntent().getBooleanExtra(SHOW_SETTINGS_KEY, false);

        // Check device for Play Services APK. If check succeeds, proceed with
        //  GCM registration.
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(this);
            registrationId = getRegistrationId(getApplicationContext());

            // An empty id, whether never stored or stored by another version code, triggers a new
            // background registration.
            if (registrationId.isEmpty()) {
                registerInBackground();
            }
        } else {
            Log.i(TAG, "No valid Google Play Services APK found.");
        }

        // Without menu_frame in the content layout, the menu goes into the sliding panel. With it,
        // the menu is embedded, so a hidden dummy view fills the behind slot and sliding is turned
        // off.
        if (findViewById(R.id.menu_frame) == null) {
            setBehindContentView(R.layout.menu_frame);
            getSlidingMenu().setSlidingEnabled(true);
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
            // show home as up so we can toggle
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            // add a dummy view
            View v = new View(getApplicationContext());
            v.setVisibility(View.GONE);
            setBehindContentView(v);
            getSlidingMenu().setSlidingEnabled(false);
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
        int menuId = 1;
        // Only a fresh start picks and adds the content fragment; on recreation the
        // FragmentManager restores it and only the menu selection is reloaded from STATES_KEY.
        if (savedInstanceState == null) {
            boolean favoritesExists = false;
            if (showSettings) {
                ActionBarInitData data = new ActionBarInitData(
                        R.drawable.icon_settings_selected,
                        R.string.settings_action_bar_title,
                        R.string.settings_action_bar_subtitle);
                // Forced true so initSelection receives index 0 instead of menuId.
                favoritesExists = true;
                if (AppUtils.isTablet(this)) {
                    currentFragment = TabletSettingsFragment.newInstance(data);
                } else {
                    currentFragment = SettingsMenuFragment.newInstance(data);
                }
            } else {
                favoritesExists = setInitialFragment();
            }
            if (currentFragment != null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.content_frame, currentFragment, currentFragment.getClass().getName()).commit();
            }
            // initSelection receives the number of menu items, the settings flag and the index to
            // select: 0 when favorites were found, otherwise menuId (1).
            MainMenuFragment.initSelection(getResources().getStringArray(R.array.main_menu_items).length, showSettings, favoritesExists ? 0 : menuId);
            showSettings = false;
        } else {
            MainMenuFragment.setSelection(savedInstanceState.getBooleanArray(STATES_KEY));

        }
        menuFragment = new MainMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment).commit();
        // customize the SlidingMenu
        SlidingMenu sm = getSlidingMenu();
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindScrollScale(0.25f);
        sm.setFadeDegree(0.25f);

        setupActionBar();
        AppRater.recordFirstLaunch(this);

        FoursquareCheckin.INSTACE.setActivity(this);
        ResultsCache.instance.initCache(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DbHelper.killInstance();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        boolean noBackStack = fm.getBackStackEntryCount() == 0;

        if ((keyCode == KeyEvent.KEYCODE_BACK) && getSlidingMenu().isMenuShowing() && noBackStack) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                toggle();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // ScheduleManager runs only while the activity is resumed: it is started in onResume and
        // stopped here.
        ScheduleManager.INSTANCE.stop();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, which can show the dialog again; the boolean result is not
        // used.
        checkPlayServices();

        ScheduleManager.INSTANCE.start(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved only when MainMenuFragment has a selection; onCreate restores it under STATES_KEY.
        if (MainMenuFragment.getSelection() != null) {
            outState.putBooleanArray(STATES_KEY, MainMenuFragment.getSelection());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppRater.maybeShowRateDialog(this);

        // The analytics session spans onStart to onStop, matching the time the activity is
        // visible.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

}
