/*
 * Click handler for the language screen's save button. It persists the fragment's settings and
 * shows a confirmation. It then applies the chosen language as the locale, records that the user
 * picked a language, and passes the language code to the data helper. Finally it restarts
 * MainActivity and finishes the current activity.
 */
package com.sellelin.results.fragments.settings;

import android.view.View;

import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.ErrorHandler;

class LanguageSaveListener implements View.OnClickListener {
	final SettingsLanguageFragment fragment;
	LanguageSaveListener(SettingsLanguageFragment f) {
		fragment = f;
	}
	@Override
	public void onClick(final View v) {
    	AppPreferences.saveSettings(fragment.settings);
        ErrorHandler.showMessage(fragment.getActivity(), R.string.settings_succ_saved);
        
        // The language enum name is lowercased to form the code, so EN becomes "en".
        final String lang = fragment.settings.getLanguage().name().toLowerCase();
        fragment.changeLocale(fragment.getActivity(), lang);
        AppPreferences.putBoolean("is_user_select_language", true); 
        fragment.dataHelper.subscribeLanguageChange(lang);
        
        fragment.startActivity(MainActivity.createIntent(fragment.getActivity(), true));
        fragment.getActivity().finish();
	}
}
