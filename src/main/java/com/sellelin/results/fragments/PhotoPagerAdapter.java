/*
 * Pager adapter that makes one page per image URL, each page holding a zoomable image, a loading
 * spinner and the matching title. Pages are inflated on demand, and their images load through the
 * owning fragment's shared loader and display options, with a listener for each page that drives
 * its spinner.
 */
package com.sellelin.results.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellelin.results.BitmapChangeListener;
import com.sellelin.results.DoubleTapListener;
import com.sellelin.results.ImageLoadListener;
import com.sellelin.results.R;
import com.sellelin.results.widget.ImageViewTouchViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

class PhotoPagerAdapter extends PagerAdapter {

    private String[] imageUrls;
    private String[] titles;

	private LayoutInflater inflater;
	/**
	 * Live view for each position, or null once destroyed, sized to the number of URLs.
	 */
	private View[] itemViews;
	final PhotoViewFragment cl;

    PhotoPagerAdapter(PhotoViewFragment cl, Context context, String[] imageUrls, String[] titles) {
    	this.cl = cl;
        this.imageUrls = imageUrls;
        this.titles = titles;
        // The context must be an Activity, because its layout inflater is taken through a cast.
        inflater = ((Activity)context).getLayoutInflater();
        itemViews = new View[imageUrls.length];
    }


    @Override
    public int getCount() {
        // The page count follows the URL array; titles is indexed by the same position, so it must
        // be at least as long.
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so equality with the view
        // decides which page an object belongs to.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
        ImageViewTouch imageView = (ImageViewTouch) imageLayout.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
        TextView textView = (TextView) imageLayout.findViewById(R.id.textTitle);
        textView.setText(titles[position]);
        // Images start fitted to the screen, and the tap and drawable-change listeners are each
        // given this adapter.
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        imageView.setSingleTapListener(new SingleTapLogger(this));
        imageView.setDoubleTapListener(new DoubleTapListener(this));
        imageView.setOnDrawableChangedListener(new BitmapChangeListener(this));
        
        cl.imageLoader.displayImage(imageUrls[position], imageView, cl.displayOptions, new ImageLoadListener(this, spinner));

        ((ImageViewTouchViewPager) view).addView(imageLayout, 0);
        itemViews[position] = imageLayout;
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ImageViewTouchViewPager) container).removeView((View) object);
        if (itemViews[position] == object) {
            itemViews[position] = null;
        }
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * The adapter keeps no state of its own; PhotoViewFragment saves the current index instead.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
