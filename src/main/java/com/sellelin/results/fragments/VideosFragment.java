/*
 * Shows a paged list of videos, optionally limited to the sport in the "sport_type" argument.
 * Loader 0 loads the first page into videoList. When VideoListAdapter binds the last row,
 * loadNextPage sets currentPage and restarts loader 1, whose rows are appended. onCreateLoader
 * always requests page currentPage + 1 of PAGE_SIZE items, so the page must be set before any
 * restart. A loader reset empties videoList and refreshes the adapter.
 */
package com.sellelin.results.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ResultPage;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ImageOptions;

public class VideosFragment extends BaseResultsFragment
        implements LoaderManager.LoaderCallbacks<LoaderResult<Object>> {

    private static String SCROLL_KEY = "scroll_pos";
    private SportTypeItem sportType;
    private ListView listView;

    ImageLoader imageLoader;
    DisplayImageOptions imageOptions;
    /**
     * Starts empty from onCreate so the adapter reports 0 rows before any load. The first result
     * replaces it, and later pages are appended to it.
     */
    ResultPage videoList;
    private VideoListAdapter adapter;
    private int currentPage = 0;
    private static final int PAGE_SIZE = 20;

    protected View emptyView;

    public static VideosFragment newInstance(ActionBarInitData actionBarInitData) {
        VideosFragment result = new VideosFragment();
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", actionBarInitData);
        result.setArguments(args);
        return result;
    }

    final void loadNextPage(){
        if(videoList.hasMore()){
            // the next page follows the full pages held, so a row shown twice asks for the same page
            currentPage = videoList.getRows().size() / PAGE_SIZE;
            getLoaderManager().restartLoader(1, null, this);
        }
    }

    /**
     * Hides the progress bar, then either shows the error or stores the page by loader id: 0
     * replaces videoList and any other id appends to it. An empty list or a result that is not a
     * ResultPage shows emptyView instead of the list.
     */
    public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        Log.e("", "onLoadFinished");
        Exception err = result.getError();
        hideProgressBar();

        if (err != null) {
            ErrorHandler.showError(getActivity(), err);
        } else {
            Object data = result.getResult();
            if (data instanceof ResultPage) {
                int loaderId = loader.getId();
                if (loaderId == 0)  // first load
                    videoList = (ResultPage) data;
                else
                    videoList.append((ResultPage) data);

                adapter.notifyDataSetChanged();
                if (videoList.getRows().isEmpty()) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }  else {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and click listener are attached before the offline check, so the list is set
        // up even when nothing is loaded.
        adapter = new VideoListAdapter(this);
        listView = (ListView) getView().findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new VideoItemClickListener(this));

        // When offline, the alert is shown and no loader starts, so the list stays on the empty
        // videoList from onCreate.
        if(SochiApp.isOffline()){
            getView().findViewById(R.id.gamesEndAlert).setVisibility(View.VISIBLE);
            return;
        }
        showProgressBar();
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data")!=null){
            ActionBarInitData initData = getArguments().getParcelable("action_bar_init_data");
            setActionBarTitle(initData.getTitle());
            setActionBarTitleRes(initData.getTitleRes());
            setActionBarSubtitleRes(initData.getSubtitleRes());
        }
        if(getArguments()!=null && getArguments().containsKey("sport_type")){
            sportType = getArguments().getParcelable("sport_type");
        }
        imageOptions = ImageOptions.defaultOptions();
        imageLoader =  ImageLoader.getInstance();
        videoList = new ResultPage();
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
        ResultsApi api = ResultsApi.getInstance();
        // A missing sport type sends a null code. The loader id is ignored, and the page comes
        // only from currentPage.
        return api.loadVideos(getActivity(), sportType != null ? sportType.getCode() : null, currentPage + 1, PAGE_SIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_video, container, false);
        this.emptyView = view.findViewById(R.id.emptyString);
        return view;
    }

    @Override
    public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        handleLoadResult(loader, result);
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
        videoList.reset();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
        if (scrollView!=null){
            outState.putIntArray(SCROLL_KEY, new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a named event each time the fragment starts.
        logFlurryEvent("Видео");
    }

}
