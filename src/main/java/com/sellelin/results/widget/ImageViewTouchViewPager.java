/*
 * ViewPager for zoomable photo pages: a swipe goes to the pager only when the page's image cannot
 * scroll further itself in that direction.
 */
package com.sellelin.results.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageViewTouchViewPager extends ViewPager {

    public ImageViewTouchViewPager(Context context) {
        super(context);
    }

    public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        if (view instanceof ImageViewTouch) {
            return ((ImageViewTouch) view).canScroll(dx);
        }
        return super.canScroll(view, checkV, dx, x, y);
    }
}
