/*
 * Callback that PhotoPagerAdapter sets as each image's double-tap listener. Its only action is
 * writing a debug log line.
 */
package com.sellelin.results;

import android.support.v4.view.PagerAdapter;
import android.util.Log;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class DoubleTapListener implements ImageViewTouch.OnImageViewTouchDoubleTapListener {
    final PagerAdapter adapter;

    public DoubleTapListener(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    // Double tap on the image
    @Override
    public void onDoubleTap() {
        Log.d("image-test", "onDoubleTap");
    }
}
