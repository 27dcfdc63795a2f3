/*
 * A WebView that takes focus when built and keeps the touch-listener slot for itself. Every
 * constructor calls init, which installs a WebViewTouchForwarder through the superclass, while the
 * overridden setOnTouchListener only stores the caller's listener for the forwarder to call.
 * NullPointerExceptions from onWindowFocusChanged are logged instead of thrown.
 */
package com.sellelin.results.fragments.social;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

public class WebViewStable extends WebView
{
  public WebViewStable(Context context)
  {
    super(context);
    init();

  }

  public WebViewStable(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public WebViewStable(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public WebViewStable(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing)
  {
    super(context, attrs, defStyle, privateBrowsing);
    init();
  }

  private void init()
  {
    requestFocus(View.FOCUS_DOWN);
    // Goes through super because this class's own setOnTouchListener no longer installs a listener
    // on the view.
    super.setOnTouchListener(new WebViewTouchForwarder(WebViewStable.this));
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus)
  {
    try
    {
      super.onWindowFocusChanged(hasWindowFocus);
    }
    catch (final NullPointerException e)
    {
      Log.e("WebViewStable", String.valueOf(e.getMessage()));
    }

  }

  View.OnTouchListener touchListener;

  @Override
  public void setOnTouchListener(View.OnTouchListener listener)
  {
    // Replacing the stored listener leaves the forwarder installed; passing null just stops
    // forwarding.
    touchListener = listener;
  }

}
