/*
 * Keeps link navigation inside the WebView by loading each requested URL there and returning true,
 * so no external app takes it.
 */
package com.sellelin.results.fragments.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlLoadingWebViewClient extends WebViewClient {

    protected UrlLoadingWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
