/*
 * Shows a paged grid of photos, optionally filtered by the sport code and athlete code taken from
 * the arguments. Loader 0 fetches the first page and replaces photoList. When PhotoGridAdapter
 * binds the last cell, loadNextPage restarts loader 1, and its result is merged into the same
 * photoList with copyFrom. onCreateLoader reads currentPage when the loader is created, so
 * loadNextPage sets it before restarting. Clicking a cell opens a PhotoViewFragment with every
 * image URL and title and the clicked position.
 */
package com.sellelin.results.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.AthleteProfile;
import com.sellelin.results.entity.ItemsPage;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ImageOptions;

public class PhotosFragment extends BaseResultsFragment
        implements LoaderManager.LoaderCallbacks<LoaderResult<Object>> {
    private static final String TAG = "TemplatePhotosFragment";
    protected GridView gridView;
    /**
     * Shown in place of the grid when a load returns no thumbnails or a result that is not an
     * ItemsPage.
     */
    protected View emptyView;
    private ActionBarInitData initData;
    /**
     * Both filters stay null when their argument is absent and are passed unchanged to the photo
     * request.
     */
    private String sportFilter = null;
    private String athleteFilter = null;

    /**
     * Package-private so PhotoGridAdapter can load thumbnails with these.
     */
    DisplayImageOptions imageOptions;
    ImageLoader imageLoader;
    /**
     * Number of full pages already held. Requests ask for currentPage + 1, so the first request is
     * for page 1.
     */
    private int currentPage = 0;
    /**
     * Starts as an empty ItemsPage from onCreate, so the adapter counts 0 cells before any load.
     */
    ItemsPage photoList;

    private static final String PAGE_KEY = "current_page";
    private static final int PAGE_SIZE = 20;
    private PhotoGridAdapter adapter;

    public static PhotosFragment newInstance(Bundle arguments) {
        PhotosFragment fragment = new PhotosFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Creates the adapter and image options before the grid receives the adapter, then sends
     * clicks to openImageViewer.
     */
    private void setupGrid(LayoutInflater inflater, ViewGroup root, int layoutId) {
        initAdapter();
        gridView = (GridView) root.findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PhotoItemClickListener(this));
    }

    public static PhotosFragment newInstance(ActionBarInitData actionBarInitData) {
        PhotosFragment result = new PhotosFragment();
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", actionBarInitData);
        result.setArguments(args);
        return result;
    }

    /**
     * The viewer gets all image URLs and titles as arrays, with the grid position under
     * IMAGE_POSITION.
     */
    final void openImageViewer(int position){
        Bundle args = new Bundle();
        args.putStringArray("IMAGES", photoList.getImages().toArray(new String[photoList.getImages().size()]));
        args.putStringArray("TITLES", photoList.getTitles().toArray(new String[photoList.getTitles().size()]));
        args.putInt("IMAGE_POSITION", position);
        replaceFragmentOptionalBack(PhotoViewFragment.newInstance(initData, args), android.R.id.content, true);
    }

    private void initAdapter(){
        imageOptions = ImageOptions.defaultOptions();
        adapter = new PhotoGridAdapter(this);
    }

    final void loadNextPage(){
        if(photoList.hasNextPage()){
            // the next page follows the full pages held, so a cell shown twice asks for the same page
            currentPage = photoList.getThumbnails().size() / PAGE_SIZE;
            // restartLoader drops any running loader 1, so a newer page request replaces an older
            // one instead of queuing behind it.
            getLoaderManager().restartLoader(1, null, this);
        }
    }

    /**
     * The loader id decides how a page is stored: 0 replaces photoList, and any other id merges
     * into it with copyFrom. An error only hides the progress bar and shows the message, leaving
     * the grid and empty view as they were.
     */
    public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        Exception err = result.getError();
        hideProgressBar();

        if (err != null) {
            ErrorHandler.showError(getActivity(), err);
        } else {
            Object data = result.getResult();
            if (data instanceof ItemsPage) {
                int loaderId = loader.getId();
                if (loaderId == 0)  // first load
                    photoList = (ItemsPage) data;
                else
                    photoList.copyFrom((ItemsPage) data);

                adapter.notifyDataSetChanged();
                if (photoList.getThumbnails().isEmpty()) {
                    gridView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }  else {
                gridView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            final int[] scrPos = savedInstanceState.getIntArray("scroll_pos");
            scrollToPositions(scrPos);
            // Defaults to 0 when the saved state holds no page index.
            currentPage = savedInstanceState.getInt(PAGE_KEY, 0);
        }

        ViewGroup root = (ViewGroup) getView().findViewById(R.id.rootElement);
        LayoutInflater factory = LayoutInflater.from(getActivity());
        setupGrid(factory, root, R.layout.template_photos_grid);

        // When offline, only the alert is shown and no loader starts, so the grid stays bound to
        // the empty photoList.
        if(SochiApp.isOffline()){
            getView().findViewById(R.id.gamesEndAlert).setVisibility(View.VISIBLE);
            return;
        }

        showProgressBar();
        // initLoader reuses a loader 0 that survives a configuration change instead of fetching
        // page 1 again.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data")!=null){
            initData = getArguments().getParcelable("action_bar_init_data");
            setActionBarTitle(initData.getTitle());
            setActionBarTitleRes(initData.getTitleRes());
            setActionBarSubtitleRes(initData.getSubtitleRes());
        }
        if(getArguments()!=null && getArguments().containsKey("athlete_full_data")){
            AthleteProfile athleteProfile = getArguments().getParcelable("athlete_full_data");
            // String concatenation turns the athlete's code into text, whatever its type.
            athleteFilter = "" + athleteProfile.getAthlete().getOdfCode();
        }
        if(getArguments()!=null && getArguments().containsKey("sport_type")){
            sportFilter = ((SportTypeItem)getArguments().getParcelable("sport_type")).getCode();
        }

        if (athleteFilter != null) {
            Log.e(TAG, "Athlete filter: " + athleteFilter);
        }

        if (sportFilter!= null) {
            Log.e(TAG, "Sport filter: " + sportFilter);
        }
        imageLoader =  ImageLoader.getInstance();
        photoList = new ItemsPage();
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
        ResultsApi api = ResultsApi.getInstance();
        // The loader id is not used here. The page comes only from currentPage, which is why
        // loadNextPage sets it before restarting.
        return api.loadPhotosBySport(getActivity(), sportFilter, athleteFilter, currentPage + 1, PAGE_SIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_photos, container, false);
        this.emptyView = view.findViewById(R.id.emptyString);
        return view;
    }

    @Override
    public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        handleLoadResult(loader, result);
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
        if (scrollView!=null){
            outState.putIntArray("scroll_pos", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a named event each time the fragment starts.
        logFlurryEvent("Фотографии");
    }

}
