/*
 * Reports a view's size once, after layout. attach registers a listener on the observed view's
 * tree observer. On the first global layout pass, the listener reads the sized view's width and
 * height and passes them to the callback if one is set. It then unregisters itself, so later
 * layouts trigger nothing.
 */
package com.sellelin.results.util;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutSizeNotifier implements ViewTreeObserver.OnGlobalLayoutListener {

  private View observedView;
  private View sizedView;
  private SizeCallback callback;

  public LayoutSizeNotifier(View observedView, View sizedView, SizeCallback callback) {
    this.observedView = observedView;
    this.sizedView = sizedView;
    this.callback = callback;
  }

  public static void attach(View observedView, View sizedView, SizeCallback callback) {
    LayoutSizeNotifier notifier = new LayoutSizeNotifier(observedView, sizedView, callback);
    observedView.getViewTreeObserver().addOnGlobalLayoutListener(notifier);
  }

  @Override
  public void onGlobalLayout() {
    int height = sizedView.getHeight();
    int width = sizedView.getWidth();

    if (callback != null) {
      callback.onSizeChanged(width, height);
    }
    // The older removal method serves API levels below 16, where the newer name does not exist.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      observedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    } else {
      observedView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
  }

}
