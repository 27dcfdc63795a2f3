/*
 * Shows a swipeable, zoomable gallery of photos passed in through the arguments and lets the user
 * share the one on screen. newInstance adds action bar data to the caller's bundle.
 * onActivityCreated reads the URL and title arrays and the starting index, builds the image
 * options that PhotoPagerAdapter reads back from this fragment, and attaches the adapter to the
 * pager. The share menu item, reached through its listener or through onOptionsItemSelected, opens
 * a SharePopup that calls share with the chosen action, and share uses the pager's current index
 * to pick the title and image URL. The current index is saved with the instance state and, on
 * recreation, overrides the one in the arguments.
 */
package com.sellelin.results.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.social.SharePopup;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialSharer;
import com.sellelin.results.widget.ImageViewTouchViewPager;

public class PhotoViewFragment extends BaseFragment {
    private static final String LOG_TAG = "image-test";
	private static final String STATE_POSITION_KEY = "STATE_POSITION";
    /**
     * Package-visible so that PhotoPagerAdapter can start its loads with this loader and with
     * displayOptions.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;

    private ImageViewTouchViewPager pager;
    private PhotoPagerAdapter adapter;
    private String[] imageUrls;
    private String[] titles;
	private SharePopup shareHelper2;
	
	private MenuItem.OnMenuItemClickListener shareClickListener = new ShareMenuItemListener(this);
	
	@Override
	public void onAction(SocialAction action) {
		int position = pager.getCurrentItem();
		// The index comes from the pager. The guard returns when the adapter is not yet built or
		// the index is past the last photo, for example index 0 with no images, where getCount is
		// 0.
		if (adapter==null || adapter.getCount()<=position) return; 
		String title = titles[position];
		SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);
		// The link points at the gallery content type rather than at one photo; the image URL
		// itself goes as the last argument.
		String url = SocialSharer.buildUrl(getActivity(), ContentType.GALLERY_PHOTOS, null, null);
		String hashtags = SocialSharer.buildHashtags((String[])null, null);
		sharer.shareImage(getActivity(), title, null, null, hashtags, url, imageUrls[position]);
	}
	
	@Override
	public void onShareMenuItem(int menuId) {
		// The popup is created on first use and then reused; this fragment is its listener, so the
		// chosen action comes back to share.
		if (shareHelper2 == null) {
			shareHelper2 = new SharePopup(getActivity());
			shareHelper2.setListener(this);
		}
		// The popup is anchored to the view in the activity's hierarchy whose id equals the menu
		// item id.
		View anchor = getActivity().findViewById(menuId);
		shareHelper2.showFromFragment(this, anchor);
	}

	
    public static PhotoViewFragment newInstance(ActionBarInitData initData, Bundle data) {
    	PhotoViewFragment fragment = new PhotoViewFragment();
    	// The init data is added to the caller's own bundle, which must already carry IMAGES and
    	// TITLES and may carry IMAGE_POSITION.
    	data.putParcelable("action_bar_init_data", initData);
    	fragment.setArguments(data);
    	return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_photo_view_pager, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        imageUrls = bundle.getStringArray("IMAGES");
        titles = bundle.getStringArray("TITLES");
        int pagerPosition = bundle.getInt("IMAGE_POSITION", 0);
        
        
        if (bundle != null && bundle.getParcelable("action_bar_init_data") != null) {
	        ActionBarInitData initData = bundle.getParcelable("action_bar_init_data");
	        this.setActionBarTitle(initData.getTitle());
	        this.setActionBarTitleRes(initData.getTitleRes());
	        this.setActionBarSubtitleRes(initData.getSubtitleRes());
        }

        // A position saved by an earlier instance of the fragment takes precedence over the one in
        // the arguments.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION_KEY);
        }

        // Built before the adapter, since each page reads these options when it starts its load.
        // Pages show ic_empty for a missing URL and ic_error on failure, cache to disk, decode to
        // exact size in RGB_565 at two bytes per pixel, and fade in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder() 
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        adapter = new PhotoPagerAdapter(this, getActivity(), imageUrls, titles);
        pager = (ImageViewTouchViewPager) getView().findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // Set after the adapter is attached so that the index falls within the pages.
        pager.setCurrentItem(pagerPosition);
    }
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Both menu callbacks clear the menu and inflate the same medals menu, so the share item
		// appears only once; its click listener is attached in onPrepareOptionsMenu.
		menu.clear();
		inflater.inflate(R.menu.menu_fragment_medals, menu); 
		super.onCreateOptionsMenu(menu, inflater);
	}
	
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Set up ActionBar menu items actions
        menu.clear();
        ((MainActivity)getActivity()).getSupportMenuInflater().inflate(R.menu.menu_fragment_medals, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_frt_medals_share);
        menuItem.setOnMenuItemClickListener(shareClickListener);
        super.onPrepareOptionsMenu(menu);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;
		switch (item.getItemId()) {
			// Same route as ShareMenuItemListener: the item id doubles as the id of the popup's
			// anchor view.
			case R.id.menu_frt_medals_share: {
				onShareMenuItem(item.getItemId());
				ret = true;
				break;
			}
			default: {
				ret = super.onOptionsItemSelected(item);
				break;
			}
		}
		return ret;
		
	}

    
    @Override
    public void onPause() {
    	super.onPause();
		// Paired with onResume: sliding touch on the main activity is off while this fragment is
		// resumed, and margin touch is turned back on when it pauses.
		getMainActivity().enableMarginTouch();
    }
    @Override
    public void onResume() {
    	super.onResume();
    	this.setActionBarButtonListener(0, null);
		getMainActivity().disableSlidingTouch();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onActivityCreated when the fragment is recreated.
        outState.putInt(STATE_POSITION_KEY, pager.getCurrentItem());
    }

    
    @Override
    public void onStart() {
    	super.onStart();
    	// The analytics session opens here and closes in onStop, so it spans the time the fragment
    	// is started.
    	FlurryAgent.onStartSession(getActivity(), "YOUR_FLURRY_API_KEY");
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    	FlurryAgent.onEndSession(getActivity());
    }
}
