/*
 * On each press or release, asks the view for focus if it lacks it, then passes the event to the
 * listener stored in WebViewStable.
 */
package com.sellelin.results.fragments.social;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchForwarder implements View.OnTouchListener
{

  final WebViewStable webView;

  WebViewTouchForwarder(WebViewStable webView)
  {
    this.webView = webView;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    switch (event.getAction())
    {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_UP:
        if (!v.hasFocus())
        {
          v.requestFocus();
        }
        break;
    }

    if (webView.touchListener != null)
      webView.touchListener.onTouch(v, event);

    // Returns false whatever the stored listener returns, so the event is never reported as
    // consumed.
    return false;
  }
}
