/*
 * Shows the user's favourite events as a list with three tab modes (all, now, future), plus
 * buttons that open photo, video or news sections. A loader from ResultsApi.loadFavoriteSchedule
 * supplies the data. onLoadFinished hands the result to handleLoadResult, which either fills the
 * EventListAdapter or shows a connection toast. The fragment is registered with ScheduleManager
 * from onResume until onPause. The selected tab and scroll position are saved to the state bundle
 * and restored in onActivityCreated.
 */
package com.sellelin.results.fragments.favorites;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.sellelin.results.R;
import com.sellelin.results.adapter.EventListAdapter;
import com.sellelin.results.adapter.EventViewHolder;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventSchedule;
import com.sellelin.results.fragments.FavouritesFilterFragment;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ScheduleManager;

public class FavoritesListFragment extends FavouritesFilterFragment {

	/**
	 * Bundle key under which selectedTab is saved and restored.
	 */
	protected static final String SELECTED_MARKER_KEY = "selected_marker";	
	
	private EventListAdapter<EventViewHolder> adapter;

	protected TextView emptyView;
	
    /**
     * Tab mode passed to the adapter: 0 is all, 1 is now, 2 is future, matching btnAll, btnNow and
     * btnFuture in onClick.
     */
    protected int selectedTab = 0;
	
    /**
     * Handler bound to this fragment. Any message it handles swaps the main content to the
     * schedule screen.
     */
    private Handler handler = new ScheduleHandler(this);

    
	/**
	 * The parcelable goes into the arguments under "action_bar_init_data". This class never reads
	 * that key back itself.
	 */
	public static FavoritesListFragment newInstance(ActionBarInitData actionBarData) {

		FavoritesListFragment fragment = new FavoritesListFragment();

		Bundle args = new Bundle();
		args.putParcelable("action_bar_init_data", actionBarData);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The adapter must already exist, so this only works after onActivityCreated has run.
	 */
	private void selectTab(int value) {
		selectedTab = value;
		adapter.setTabMode(selectedTab);
	}

	
	/**
	 * On error, a toast is shown and the adapter keeps its old data. A payload that is not an
	 * EventSchedule is ignored. An empty schedule is still set on the adapter and also shows the
	 * empty-state text. The progress bar is hidden on every path.
	 */
	public void handleLoadResult(Loader<LoaderResult<Object>> loader,
			LoaderResult<Object> result) {
		Exception ex = result.getError();
		hideProgressBar();
		if (ex != null) {
			ErrorHandler.showMessage(getActivity(), R.string.toast_connection_failed);
		} else {
			Object payload = result.getResult();
			if(payload instanceof EventSchedule) {
				adapter.setData((EventSchedule) payload, selectedTab);
				if(((EventSchedule) payload).totalCount() == 0) {
					showEmptyState();
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// scrollView, container, inflater and rootList are inherited fields filled in here from
		// the layout.
		scrollView = (ScrollView) getView().findViewById(R.id.scroll);
		container = (ViewGroup) getView().findViewById(R.id.rootElement);
		emptyView = (TextView) getView().findViewById(R.id.emptyString);
		
		inflater = LayoutInflater.from(getActivity());

		rootList = (ListView) getView().findViewById(R.id.rootList);
		// The adapter is created even when rootList is missing, so selectTab and handleLoadResult
		// never see a null adapter.
		adapter = new EventListAdapter<EventViewHolder>(getActivity(), R.layout.list_item_sport_all_games_table, true);
		if(rootList != null) {
			rootList.setAdapter(adapter);
			rootList.setOnItemClickListener(new FavoritesItemClickListener(this));
		}
		
		// "scroll_pos" is only written when scrollView was non-null at save time, so the array can
		// be absent.
		if(savedInstanceState != null) {
			scrollToPositions(savedInstanceState.getIntArray("scroll_pos"));
			// Only the field is restored here. The adapter receives the tab when onResume calls
			// setData with selectedTab.
			this.selectedTab = savedInstanceState.getInt(SELECTED_MARKER_KEY, 0);
		}
		
	}

	@Override
	public void onClick(View v) {
		// Every click, handled or not, is also passed to super.onClick after the switch.
		switch(v.getId()) {
		case R.id.btnCompetition:
			showContent();
			updateActionBar();
			break;
		case R.id.btnPhotos:
			// Each inner section gets the same star icon and favourites title as its action bar
			// data.
			showInnerFragment(PhotosFragment.newInstance(new ActionBarInitData(R.drawable.header_btn_star_normal, R.string.favourites)));
			break;
		case R.id.btnVideos:
			showInnerFragment(VideosFragment.newInstance(new ActionBarInitData(R.drawable.header_btn_star_normal, R.string.favourites)));
			break;
		case R.id.btnNews:
			showInnerFragment(NewsListFragment.newInstance(new ActionBarInitData(R.drawable.header_btn_star_normal, R.string.favourites)));
			break;
		case R.id.btnAll:
			selectTab(0);
			break;
		case R.id.btnNow:
			selectTab(1);
			break;
		case R.id.btnFuture:
			selectTab(2);
			break;
		}
		super.onClick(v);
	}

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(int arg0, Bundle arg1) {
		return ResultsApi.getInstance().loadFavoriteSchedule(getActivity());
	}

	@Override
	public void onLoadFinished(Loader loader, Object result) {
		handleLoadResult(loader, (LoaderResult<Object>)result);
	}

	@Override
	public void onLoaderReset(Loader<LoaderResult<Object>> arg0) {
		arg0.reset();
	}

	@Override
	public void onPause() {
		// Unregistering before super keeps the registration window the mirror of onResume.
		ScheduleManager.INSTANCE.removeListener(this);
		super.onPause();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Clearing first means the menu holds only what super.onPrepareOptionsMenu adds.
		menu.clear();
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		ScheduleManager.INSTANCE.addListener(this);
		hideEmptyState();
		// The adapter is handed null data each time the fragment resumes, while still keeping the
		// current tab mode.
		adapter.setData(null, selectedTab);
		// While the flag is set, the previously selected section is not reopened; the flag is reset once
		if(SochiApp.verboseLogging) {
			SochiApp.verboseLogging = false;
			return;
		}
		// selectedMenuId2 is inherited. If it names photos, videos or news, that section is
		// reopened with fresh favourites action bar data. Any other id leaves the list showing.
		switch (selectedMenuId2) {
		case R.id.btnPhotos:
			actionBarInitData = new ActionBarInitData(
					R.drawable.header_btn_star_normal, R.string.favourites);
			showInnerFragment(PhotosFragment.newInstance(actionBarInitData));
			break;
		case R.id.btnVideos:
			actionBarInitData = new ActionBarInitData(
					R.drawable.header_btn_star_normal, R.string.favourites);
			showInnerFragment(VideosFragment.newInstance(actionBarInitData));
			break;
		case R.id.btnNews:
			actionBarInitData = new ActionBarInitData(
					R.drawable.header_btn_star_normal, R.string.favourites);
			showInnerFragment(NewsListFragment.newInstance(actionBarInitData));
			break;
		default:
			break;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if(scrollView != null) {
			// Stored as [x, y], the order scrollToPositions receives on restore.
			outState.putIntArray("scroll_pos", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
		}
		outState.putInt(SELECTED_MARKER_KEY, selectedTab);
	}

	@Override
	public void onStart() {
		super.onStart();
		logFlurryEvent("Избранное");
	}

	protected void showEmptyState() {
		if(emptyView != null) {
			// Nothing happens when emptyView is missing, including the progress bar call.
			emptyView.setText(R.string.favourites_empty_no_date);
			emptyView.setVisibility(View.VISIBLE);
			hideProgressBar();
		}
	}

	protected void hideEmptyState() {
		if(emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

}
