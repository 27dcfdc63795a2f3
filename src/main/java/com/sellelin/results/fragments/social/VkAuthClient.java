/*
 * Reacts to VK sign-in pages in onPageStarted, since handleUrlLoading returns false for every URL.
 * When a page at api.vk.com/blank.html starts, it parses that URL, closes the fragment and reports
 * either the parsed parameters or, if an error key is present, a result without data.
 */
package com.sellelin.results.fragments.social;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.sellelin.results.social.SocialSharer;

class VkAuthClient extends AuthWebViewClient
{
  final AuthorizeFragment fragment;

  VkAuthClient(AuthorizeFragment fragment)
  {
    super(fragment);
    this.fragment = fragment;
  }

  @Override
  public boolean handleUrlLoading(WebView view, String url)
  {
    return false;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    if (url.startsWith("http://api.vk.com/blank.html"))
    {
      Bundle parsedParams = SocialSharer.parseUrl("http", url);
      String error = parsedParams.getString("error");
      // error_type is read only when error is absent, so a URL carrying both keys reports the
      // error value.
      if (error == null)
        error = parsedParams.getString("error_type");
      fragment.dismissFragment();
      // Every non-null error, whatever its text, ends in the same data-less result.
      if (error == null)
      {
        fragment.resultCallback.onResultWithData(null, 2, parsedParams);
      }
      else if (error.equals("access_denied")
          || error.equals("OAuthAccessDeniedException"))
      {
        fragment.resultCallback.onResult(null, 2);
      }
      else
      {
        fragment.resultCallback.onResult(null, 2);
      }
    }
    else if (url.contains("error"))
    {
      fragment.dismissFragment();
      fragment.resultCallback.onResult(null, 2);
    }
    else if (url.contains("cancel=1"))
    {
      fragment.dismissFragment();
      fragment.resultCallback.onResult(null, 2);
    }
    else if (url.contains("touch"))
    {

    }
  }

}
