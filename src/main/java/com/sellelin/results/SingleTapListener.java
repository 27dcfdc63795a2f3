/*
 * Callback that PhotoPagerAdapter sets as each image's single-tap listener. Its only action is
 * writing a debug log line.
 */
package com.sellelin.results;

import android.util.Log;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

class SingleTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    final PhotoPagerAdapter adapter;

    SingleTapListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    // Single tap on the image
    @Override
    public void onSingleTapConfirmed() {
        Log.d("image-test", "onSingleTapConfirmed");
    }
}
