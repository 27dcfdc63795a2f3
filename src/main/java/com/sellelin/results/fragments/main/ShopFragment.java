/*
 * Shows the shop site in the inherited WebView and picks the URL path from the app's language
 * setting. onCreate retains the instance and sets the action bar icon and title, and
 * onPrepareOptionsMenu empties the menu. onViewCreated builds and loads the URL after the base
 * class has created webView.
 */
package com.sellelin.results.fragments.main;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.Language;

public class ShopFragment extends BaseWebFragment {

    private static final String RU_CODE = "ru";
    private static final String EN_CODE = "en";
    private static final String FR_CODE = "fr";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        setActionBarIconRes(R.drawable.icon_shop_selected);
        setActionBarTitleRes(R.string.shop);
    }
    
    //only for Action bar Menu
    @Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		menu.clear();
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
          // Starts as the ru code, so any language other than RU, EN or FR keeps "ru"; for
          // example, FR gives a URL ending in /fr.
          String languageCode = RU_CODE;
        Language lang = SochiApp.getInstance().getSettings().getLanguage();
        switch (lang) {
            case RU:
                languageCode = RU_CODE;
                break;
            case EN:
                languageCode = EN_CODE;
                break;
            case FR:
                languageCode = FR_CODE;
                break;
            default: break;
        }
        String url = "https://shop.games.example/" + languageCode;
        webView.loadUrl(url);
    }
}
