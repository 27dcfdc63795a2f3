/*
 * Hosts a zoomable WebView with JavaScript enabled, whose page is loaded by subclasses once the
 * view exists. onCreateView inflates the layout, attaches the back-key listener and an in-view
 * navigation client, and stores the WebView in webView, which the listener and subclasses read.
 * Once the activity is created, the sliding menu is set to hide the keyboard when it opens.
 */
package com.sellelin.results.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sellelin.results.R;
import com.sellelin.results.fragments.BaseResultsFragment;

public abstract class BaseWebFragment extends BaseResultsFragment {

    protected WebView webView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {	
        super.onActivityCreated(savedInstanceState);

        getMainActivity().getSlidingMenu().setOnOpenListener(new HideKeyboardCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        view.setOnKeyListener(new WebBackKeyListener(this));
        webView = (WebView) view.findViewById(R.id.webFragment);
        webView.setWebViewClient(new UrlLoadingWebViewClient());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setInitialScale(50);
        return view;
    }

    /**
     * Returns true only after stepping back through the WebView history, so a caller can run its
     * own back handling on false; webView must already be set by onCreateView.
     */
    public boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

}
