/*
 * WebView client of the web sign-in page in AuthorizeFragment: shows the fragment's progress while
 * a page loads, and lets the network's client (TwitterAuthClient, VkAuthClient) decide in
 * handleUrlLoading whether a link is handled by the app (true) or loaded in the WebView (false).
 */
package com.sellelin.results.fragments.social;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

abstract class AuthWebViewClient extends WebViewClient
{
  private final AuthorizeFragment authFragment;

  AuthWebViewClient(AuthorizeFragment fragment)
  {
    this.authFragment = fragment;
  }

  public abstract boolean handleUrlLoading(WebView view, String url);

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    return handleUrlLoading(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    authFragment.showProgress();
  }

  @Override
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    authFragment.hideProgress();
  }
}
