/*
 * Full-screen photo gallery: image URLs and titles arrive as parallel string arrays in the
 * launching intent and feed a PhotoPagerAdapter on a zoomable pager. The start page comes from
 * IMAGE_POSITION or, after recreation, from the saved position. The share menu item opens a
 * SharePopup, and the SocialAction chosen there shares the current page's image and title.
 */
package com.sellelin.results;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.social.SharePopup;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialCallback;
import com.sellelin.results.social.SocialSharer;
import com.sellelin.results.widget.ImageViewTouchViewPager;

public class PhotoViewPagerActivity extends SherlockActivity implements SocialCallback {

	/**
	 * Parallel to titles: index i of titles belongs to images[i], and onAction indexes both with
	 * the pager's current position, so both must cover every page.
	 */
	private String[] images;
	private String[] titles;
	private ImageViewTouchViewPager viewPager;
	private PhotoPagerAdapter adapter;

	DisplayImageOptions displayOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();

	private static final String STATE_POSITION_KEY = "STATE_POSITION";

	private SharePopup sharePopup;

	private static final String IMAGE_TAG = "image-test";

	/**
	 * The popup is created on the first share and then reused, with this activity as listener so
	 * the chosen action arrives in onAction.
	 */
	private void showSharePopup(int anchorViewId) {
		if (sharePopup == null) {
			sharePopup = new SharePopup(this);
			sharePopup.setListener(this);
		}
		View anchorView = findViewById(anchorViewId);
		sharePopup.showFromActivity(this, anchorView);
	}

	@Override
	public void onAction(SocialAction action) {
		int position = viewPager.getCurrentItem();
		if (adapter != null && adapter.getCount() > position) {
			String text = titles[position];
			SocialSharer sharer = SocialSharer.createSharer(this, action);
			String url = SocialSharer.buildUrl(this, ContentType.GALLERY_PHOTOS, null, null);
			String hashTags = SocialSharer.buildHashtags((String[])null, (String) null);
			sharer.shareImage(this, text, null, null, hashTags, url, images[position]);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_view_pager);

		Bundle extras = getIntent().getExtras();
		images = extras.getStringArray("IMAGES");
		titles = extras.getStringArray("TITLES");

		// A saved position takes priority over IMAGE_POSITION, which defaults to 0, so recreation
		// keeps the photo that was showing.
		int position = extras.getInt("IMAGE_POSITION", 0);
		position = savedInstanceState != null ? savedInstanceState.getInt(STATE_POSITION_KEY)
				: position;

		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.resetViewBeforeLoading(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		adapter = new PhotoPagerAdapter(this, images, titles);

		viewPager = (ImageViewTouchViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(adapter);

		viewPager.setCurrentItem(position);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.menu_fragment_medals, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case R.id.menu_frt_medals_share:
				// The menu item's id is passed as the id of the popup's anchor view.
				showSharePopup(item.getItemId());
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and re-inflated on every prepare, so its items never pile up into
		// duplicates.
		menu.clear();
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.menu_fragment_medals, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the pager's current page so that onCreate can restore it.
		outState.putInt(STATE_POSITION_KEY, viewPager.getCurrentItem());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The analytics session spans onStart to onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
