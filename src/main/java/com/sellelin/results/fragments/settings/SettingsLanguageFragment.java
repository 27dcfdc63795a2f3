/*
 * Lets the user pick one of three languages from a list of text rows, marking the chosen row with
 * a check image. The Settings object comes from the setup-step activity when that activity is the
 * host, otherwise from the app instance. Inside the setup step, a tap applies the language at
 * once: it changes the default locale and resources, then restarts the step activity. Elsewhere, a
 * tap only records the choice in Settings; LanguageSaveListener on the action bar later persists
 * and applies it.
 */
package com.sellelin.results.fragments.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Language;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.util.ActionBarButtons;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;

import java.util.Locale;

public class SettingsLanguageFragment extends BaseResultsFragment implements View.OnClickListener {

    private static final String TAG = SettingsLanguageFragment.class.getSimpleName();

    private ActionBarInitData initData;

    /**
     * The row currently showing the check image. onClick clears it before marking the new row.
     */
    private TextView selectedView;
    
    /**
     * Package-visible so LanguageSaveListener can read and store it. It is set in onCreate.
     */
    Settings settings;

    /**
     * In the setup step, the choice goes to the host's Settings and is applied immediately.
     * Otherwise only the settings field changes, and nothing is applied until save.
     */
    private void selectLanguage(Language lang) {
        if(getActivity() instanceof SettingsStepActivity) {
            ((SettingsStepActivity)getActivity()).getSettings().setLanguage(lang);
            Log.d(TAG, "set language to "+lang.name());
            // The enum name is lowercased with the default locale, so RU becomes "ru".
            // changeLocale restarts the step activity only if the locale actually changes.
            changeLocale(getActivity(), lang.name().toLowerCase(Locale.getDefault()));
            AppPreferences.putBoolean("is_user_select_language", true);
        } else {
            settings.setLanguage(lang);
        }
    }

    public static SettingsLanguageFragment newInstance(ActionBarInitData initData) {
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", initData);
        SettingsLanguageFragment fr = new SettingsLanguageFragment();
        fr.setArguments(args);
        return fr;
    }

    private void bindViews(final View root) {

        // Only RU, EN and FR select a row here.
        switch (settings.getLanguage()) {
            case RU:
                selectedView  = (TextView) root.findViewById(R.id.settingsLanguageRu);
                break;
            case EN:
                selectedView  = (TextView) root.findViewById(R.id.settingsLanguageEn);
                break;
            case FR:
                selectedView  = (TextView) root.findViewById(R.id.settingsLanguageFr);
                break;
        }

        selectedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.isTablet(getActivity()) ? R.drawable.ic_check_tablet : R.drawable.ic_check, 0);

        ViewGroup viewGroup = (ViewGroup) root.findViewById(R.id.settingsLanguageList);

        // Every child of the list gets the click listener. onClick maps the three row ids to
        // languages; any other child that is clicked only receives the check image.
        for(int i=0;i<viewGroup.getChildCount();i++) {
            viewGroup.getChildAt(i).setOnClickListener(this);
        }
    }

    public static SettingsLanguageFragment newEmptyInstance() {
        return new SettingsLanguageFragment();
    }

    /**
     * Builds a locale from the lowercase code and returns early when it equals the current
     * default, so choosing the active language causes no restart. Otherwise it sets the default
     * locale and updates the given context's resource configuration. LanguageSaveListener also
     * calls this method; since that save button exists only outside the setup step, the restart
     * branch below does not run in that case.
     */
    public void changeLocale(Context context, String lang)
    {
    	Log.d(TAG, "setting language");
        Locale lcl = new Locale(lang );
        Locale current = Locale.getDefault();
        if( current != null && current.equals(lcl) )
        {
            Log.d(TAG, "Already correct language set");
            return;
        }
        Locale.setDefault(lcl);
        Configuration config = new Configuration();
        config.locale = lcl;
        context.getResources().updateConfiguration(config, context.getResources()
                .getDisplayMetrics());
        
        Log.d(TAG, "Language set");
        
        // restart the setup step so the new locale takes effect
        if(getActivity() instanceof SettingsStepActivity) {
	        // The settings are saved before the step activity is finished and started again, so
	        // the new instance can load the chosen language.
	        AppPreferences.saveSettings(((SettingsStepActivity)getActivity()).getSettings());
	        startActivity(new Intent(getActivity(), SettingsStepActivity.class));
	        getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // selectedView is null only if bindViews never set it. The old check is removed first, so
        // only the tapped row keeps the image.
        if (selectedView != null) {
            selectedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        TextView newSelected = (TextView) v;
        newSelected.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.isTablet(getActivity()) ? R.drawable.ic_check_tablet : R.drawable.ic_check, 0);
        selectedView = newSelected;


        // The switch uses the view id, and it runs after the check image has already moved.
        switch (v.getId()) {
            case R.id.settingsLanguageRu:
                selectLanguage(Language.RU);
                break;
            case R.id.settingsLanguageEn:
                selectLanguage(Language.EN);
                break;
            case R.id.settingsLanguageFr:
                selectLanguage(Language.FR);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("action_bar_init_data")) {
            initData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(initData);
        }
        
        // The host decides where the settings come from and whether the save menu appears, as in
        // the other settings fragments.
        if(getActivity() instanceof SettingsStepActivity) {
        	settings = ((SettingsStepActivity) getActivity()).getSettings();
        	setHasOptionsMenu(false);
        } else {
        	settings = SochiApp.getInstance().getSettings();
        	
        	setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings_language, null);
        return root;
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	// The menu is cleared before inflating, so the save item is the only entry.
    	menu.clear();
    	getSherlockActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_settings_menu_ok, menu);
        MenuItem item = menu.findItem(R.id.menu_frt_settings_ok);
        // The save action view runs LanguageSaveListener, which persists the settings and restarts
        // MainActivity.
        item.setActionView(ActionBarButtons.createActionButton(getActivity(), R.string.settings_save_changs,
                new LanguageSaveListener(this)));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Выбор языка");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews reads settings.getLanguage(), so it depends on onCreate having set settings.
        this.bindViews(view);
    }

}
