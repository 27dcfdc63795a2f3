/*
 * Sorts URLs from a Twitter sign-in web view: Twitter OAuth pages return false, a denial or the
 * app callback goes to the fragment's result callback with code 2, and any other URL opens through
 * an ACTION_VIEW intent.
 */
package com.sellelin.results.fragments.social;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.sellelin.results.social.SocialSharer;

class TwitterAuthClient extends AuthWebViewClient
{
  final AuthorizeFragment fragment;

  TwitterAuthClient(AuthorizeFragment fragment)
  {
    super(fragment);
    this.fragment = fragment;
  }

  @Override
  public boolean handleUrlLoading(WebView view, String url)
  {
    boolean proceed = true;
    // The checks run in order, so a callback URL that contains "denied" is reported without parsed
    // data.
    if (url.contains("api.twitter.com/oauth/"))
    {
      proceed = false;
    }
    else if (url.contains("denied"))
    {
      fragment.resultCallback.onResult(null, 2);
    }
    else if (url.startsWith("twitter://callback"))
    {
      fragment.dismissFragment();
      Log.i("Robin>> URL from twitter", "callback received");
      // The callback URL is parsed into a Bundle that goes to the callback after the fragment is
      // dismissed.
      Bundle parsedUrl = SocialSharer.parseUrl("twitter", url);
      fragment.resultCallback.onResultWithData(null, 2, parsedUrl);
    }
    else
    {
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      fragment.startActivity(i);
    }
    return proceed;
  }
}
