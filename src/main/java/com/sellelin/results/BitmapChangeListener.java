/*
 * Callback that PhotoPagerAdapter registers for drawable changes on each image. It logs the new
 * drawable's string form at info level and changes nothing.
 */
package com.sellelin.results;

import android.support.v4.view.PagerAdapter;
import android.graphics.drawable.Drawable;
import android.util.Log;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class BitmapChangeListener implements ImageViewTouchBase.OnDrawableChangeListener {
    final PagerAdapter adapter;

    public BitmapChangeListener(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    // The displayed drawable has changed
    @Override
    public void onDrawableChanged(Drawable drawable) {
        Log.i("image-test", "onBitmapChanged: " + drawable);
    }
}
