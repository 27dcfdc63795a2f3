/*
 * Single-tap listener for each photo page that does nothing except write a debug log line when a
 * tap is confirmed.
 */
package com.sellelin.results.fragments;

import android.util.Log;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

class SingleTapLogger implements ImageViewTouch.OnImageViewTouchSingleTapListener {
	final PhotoPagerAdapter cl;
	SingleTapLogger(PhotoPagerAdapter cl) { this.cl = cl; }
	@Override
	public void onSingleTapConfirmed() {
		Log.d("image-test", "onSingleTapConfirmed");
	}
}
