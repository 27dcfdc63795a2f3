/*
 * Shows the main settings menu. Each row shows the current value (language, country name and flag,
 * time zone, number of chosen sports and of favourite athletes) and opens a detail screen when
 * tapped. onViewCreated binds the views, fills them with refreshSettings and registers the click
 * handlers. onClick builds the matching fragment and gives it a RefreshCallbackAdapter so that
 * screen can call refreshSettings here. Values come from SochiApp's Settings and the athlete count
 * from DbHelper.
 */
package com.sellelin.results.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Country;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.Language;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.entity.TimeZoneType;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.util.AppPreferences;

/**
 * Главное меню настроек
 *
 */

public class SettingsMenuFragment extends BaseResultsFragment implements View.OnClickListener {

    private ActionBarInitData actionBarData;
    private TextView languageView;
    private TextView timeView;
    private TextView countryView;
    private TextView sportsView;
    private TextView athletesView;
    private ImageView flagView;
    private DbHelper dbHelper;

    /**
     * Any value other than SOCHI_TIME_ZONE, including LOCAL_TIME_ZONE, shows the current-time-zone
     * text.
     */
    private String timeZoneLabel(TimeZoneType timeZoneType) {
        String label = null;
        switch (timeZoneType) {
            case LOCAL_TIME_ZONE:
                label = getString(R.string.settings_current_time_zone_text);
                break;
            case SOCHI_TIME_ZONE:
                label = getString(R.string.settings_sochi_time_zone_text);
                break;
            default:
                label = getString(R.string.settings_current_time_zone_text);
        }
        return label;
    }

    /**
     * Any language other than EN, RU or FR falls back to the Russian label.
     */
    private String languageLabel(Language language) {
        String label = null;
        switch (language) {
            case EN:
                label = getString(R.string.settings_language_en);
                break;
            case RU:
                label = getString(R.string.settings_language_ru);
                break;
            case FR:
                label = getString(R.string.settings_language_fr);
                break;
            default:
                label = getString(R.string.settings_language_ru);
        }
        return label;
    }

    /**
     * Puts the action bar data in the arguments bundle, where onCreate reads and applies it.
     */
    public static SettingsMenuFragment newInstance(ActionBarInitData data) {
        SettingsMenuFragment fragment = new SettingsMenuFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("action_bar_init_data", data);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void bindViews(View view) {
        languageView = (TextView) view.findViewById(R.id.settingsLanguageSelection);
        countryView = (TextView) view.findViewById(R.id.settingsCountrySelection);
        flagView = (ImageView) view.findViewById(R.id.settingsCountryFlag);
        timeView = (TextView) view.findViewById(R.id.settingsTheTimeSelection);
        sportsView = (TextView) view.findViewById(R.id.settingsSportsSelection);
        athletesView = (TextView) view.findViewById(R.id.settingsAthleteSelection);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Every detail screen gets the same settings icon, title and subtitle for its action bar.
        ActionBarInitData data = new ActionBarInitData(R.drawable.icon_settings_selected, R.string.settings_action_bar_title, R.string.settings_action_bar_subtitle);
        BaseResultsFragment fragment = null;
        switch (view.getId()) {
            case R.id.settingsLanguage:
                fragment = SettingsLanguageFragment.newInstance(data);
                break;
            case R.id.settingsCountry:
                fragment = SettingsCountryFragment.newInstance(data);
                break;
            case R.id.settingsTheTime:
                fragment = TimeSettingsFragment.newInstance(data);
                break;
           case R.id.settingsSports:
               fragment = SportsSettingsFragment.newInstance(data);
               break;
           case R.id.settingsAthletes:
               fragment = SettingsFavAthleteFragment.newInstance(data);
               break;
            case R.id.settingsNotitfiation:
                fragment = NotificationSettingsFragment.newInstance(data);
                break;
            case R.id.settingsSocial:
                fragment = SocialsFragment.newInstance(data);
                break;
        }
        // An id with no matching case leaves fragment null, so the click does nothing.
        if (fragment != null) {
            fragment.setCallback(new RefreshCallbackAdapter(this));
            replaceContentFragment(fragment, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("action_bar_init_data")) {
                actionBarData = getArguments().getParcelable("action_bar_init_data");
                applyActionBarData(actionBarData);
            }
        }
        // Kept for the favourite-athlete count in refreshSettings.
        dbHelper = DbHelper.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Настройки");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Must run after bindViews, because refreshSettings writes into the bound views.
        refreshSettings();
        view.findViewById(R.id.settingsLanguage).setOnClickListener(this);
        view.findViewById(R.id.settingsCountry).setOnClickListener(this);
        view.findViewById(R.id.settingsTheTime).setOnClickListener(this);
        view.findViewById(R.id.settingsNotitfiation).setOnClickListener(this);
        view.findViewById(R.id.settingsSocial).setOnClickListener(this);

        view.findViewById(R.id.settingsSports).setOnClickListener(this);
        view.findViewById(R.id.settingsAthletes).setOnClickListener(this);

    }

    /**
     * Reads SochiApp's settings on each call, so it shows the values last set in memory. It runs
     * from onViewCreated and from RefreshCallbackAdapter, and it needs the views already bound.
     */
    public void refreshSettings() {
        Settings settings = SochiApp.getInstance().getSettings();
        languageView.setText(languageLabel(settings.getLanguage()));
        //страна
        flagView.setImageLevel(CountryCode.indexOf(settings.getCountry()));

        Country country=DbHelper.getInstance(getActivity()).findCountryByCode(settings.getCountry().name());
        if(countryView!=null)
        {
            // The name language comes from AppPreferences settings; a language other than RU, FR
            // or EN leaves the previous text.
            switch(AppPreferences.getSettings().getLanguage()){
                case RU:
                    countryView.setText(country.getNameRu());
                    break;
                case FR:
                    countryView.setText(country.getNameFr());
                    break;
                case EN:
                    countryView.setText(country.getNameEn());
                    break;
            }
        }
        timeView.setText(timeZoneLabel(settings.getTimeZone()));
        //спорта
        int sportCount = settings.getSportCount();
        // A count of zero shows an empty field rather than 0; for example, 3 chosen sports shows
        // 3.
        if (sportCount != 0) {
            sportsView.setText(String.valueOf(sportCount));
        } else {
            sportsView.setText("");
        }
        //число избранных спортсменов
        int favCount = dbHelper.getFavAthleteCount();
        if (favCount != 0) {
            athletesView.setText(String.valueOf(favCount));
        } else {
            athletesView.setText("");
        }

    }

}
