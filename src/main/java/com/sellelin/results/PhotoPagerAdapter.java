/*
 * Feeds a photo pager with one zoomable page per image URL. Each page is inflated on demand, given
 * its title and its tap, drawable and load listeners, and handed to the activity's image loader,
 * which fills the image asynchronously. Pages are added to and removed from the pager container
 * directly. Each inflated page is also stored in an array indexed by position, so getView can
 * return it later.
 */
package com.sellelin.results;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellelin.results.widget.ImageViewTouchViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

class PhotoPagerAdapter extends PagerAdapter {
    final PhotoViewPagerActivity activity;
    /**
     * The inflater based on the activity.
     */
    private LayoutInflater inflater;

    /**
     * The image urls.
     */
    private String[] imageUrls;

    /**
     * The image titles.
     */
    private String[] titles;

    /**
     * Views instances caches. Access by the position as the key.
     */
    private View[] views;


    /**
     * imageUrls sets both the page count and the cache size, and titles must be at least as long.
     * Otherwise instantiateItem throws at the higher positions.
     */
    PhotoPagerAdapter(PhotoViewPagerActivity activity, String[] imageUrls, String[] titles) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.titles = titles;
        this.inflater = activity.getLayoutInflater();
        this.views = new View[imageUrls.length];
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        ((ImageViewTouchViewPager) view).removeView((View) object);
        views[position] = null;
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // attachToRoot is false because the layout is added to the container explicitly further
        // down.
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
        ImageViewTouch imageView = (ImageViewTouch) imageLayout.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
        ((TextView) imageLayout.findViewById(R.id.textTitle)).setText(titles[position]);

        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        imageView.setSingleTapListener(new SingleTapListener(this));
        imageView.setDoubleTapListener(new DoubleTapListener(this));
        imageView.setOnDrawableChangedListener(new BitmapChangeListener(this));

        // The page's spinner goes to the load listener, so the spinner can be shown when loading
        // starts and hidden when it completes or fails.
        activity.imageLoader.displayImage(imageUrls[position], imageView, activity.displayOptions, new ImageLoadListener(this, spinner));

        ((ImageViewTouchViewPager) view).addView(imageLayout, 0);

        // Cache the view instance
        views[position] = imageLayout;

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated layout itself as the page object, so a page matches
        // only its own view.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    /**
     * Returns null for a position whose page has not been instantiated yet, or has been destroyed.
     */
    public View getView(int i) {
        return views[i];
    }
}
