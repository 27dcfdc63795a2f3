/*
 * Settings index screen: each of seven rows opens SettingsStepActivity with a "selected_position"
 * extra naming the chosen section. bindClickListeners must run after setContentView, since it
 * looks the rows up by id in the inflated layout. All rows share onClick as their single listener.
 */
package com.sellelin.results;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.flurry.android.FlurryAgent;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values sent as "selected_position"; SETTINGS_NOTIFICATION is 3 although its row is bound
     * after sports and athletes, so the numbers follow these constants, not the row order.
     */
    public static final int SETTINGS_LANGUAGE = 0;
    public static final int SETTINGS_COUNTRY = 1;
    public static final int SETTINGS_THE_TIME = 2;
    public static final int SETTINGS_NOTIFICATION = 3;
    public static final int SETTINGS_SPORTS = 4;
    public static final int SETTINGS_ATHLETES = 5;
    public static final int SETTINGS_SOCIAL = 6;

    /**
     * Every id here must exist in fragment_settings, otherwise findViewById returns null and
     * setOnClickListener throws a NullPointerException.
     */
    private void bindClickListeners() {
        findViewById(R.id.settingsLanguage).setOnClickListener(this);
        findViewById(R.id.settingsCountry).setOnClickListener(this);
        findViewById(R.id.settingsTheTime).setOnClickListener(this);
        findViewById(R.id.settingsSports).setOnClickListener(this);
        findViewById(R.id.settingsAthletes).setOnClickListener(this);
        findViewById(R.id.settingsNotitfiation).setOnClickListener(this);
        findViewById(R.id.settingsSocial).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id outside the switch still starts SettingsStepActivity, just without any
        // "selected_position" extra.
        Intent intent = new Intent(this, SettingsStepActivity.class);
        switch (v.getId()) {
            case R.id.settingsLanguage:
                intent.putExtra("selected_position", SETTINGS_LANGUAGE);
                break;
            case R.id.settingsCountry:
                intent.putExtra("selected_position", SETTINGS_COUNTRY);
                break;
            case R.id.settingsTheTime:
                intent.putExtra("selected_position", SETTINGS_THE_TIME);
                break;
            case R.id.settingsSports:
                intent.putExtra("selected_position", SETTINGS_SPORTS);
                break;
            case R.id.settingsAthletes:
                intent.putExtra("selected_position", SETTINGS_ATHLETES);
                break;
            case R.id.settingsNotitfiation:
                intent.putExtra("selected_position", SETTINGS_NOTIFICATION);
                break;
            case R.id.settingsSocial:
                intent.putExtra("selected_position", SETTINGS_SOCIAL);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's setupActionBar runs before the layout is set.
        setupActionBar();
        setContentView(R.layout.fragment_settings);
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session spans onStart to onStop.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

}
