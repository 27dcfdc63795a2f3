/*
 * Loader 0 fetches the first page and replaces newsData; loader 1 is restarted for each later page
 * and its result is appended. The adapter reads newsData directly, so every change is followed by
 * notifyDataSetChanged. currentPage is zero-based and becomes a one-based page number when the
 * loader is built. An error from either loader shows a message and leaves the list unchanged.
 */
package com.sellelin.results.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.NewsPage;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ImageOptions;

/**
 * News list, a page at a time (the next page is asked for when the last row shows); a tap opens the
 * news detail. The sport in the arguments ("sport_type") narrows the list.
 */
public class NewsListFragment extends BaseResultsFragment
        implements LoaderManager.LoaderCallbacks<LoaderResult<Object>>, AdapterView.OnItemClickListener {

    /**
     * Items per page; it sets the requested page size and also decides which page comes next.
     */
    private static final int PAGE_SIZE = 20;

    private SportTypeItem sportType;
    private ListView listView;
    private int currentPage = 0;
    protected View emptyView;

    ImageLoader imageLoader;
    DisplayImageOptions imageOptions;
    public NewsPage newsData;
    protected NewsAdapter newsAdapter;

    /**
     * Title and subtitle come from these init data in onCreate; a sport filter has to be put into
     * the arguments separately under "sport_type".
     */
    public static NewsListFragment newInstance(ActionBarInitData actionBarInitData) {
        NewsListFragment result = new NewsListFragment();
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", actionBarInitData);
        result.setArguments(args);
        return result;
    }

    final void loadNextPage() {
        // For example, with 40 items held, currentPage becomes 40 / 20 = 2, and onCreateLoader
        // asks the API for page 3.
        if (newsData.hasMore()) {
            // the next page follows the full pages held, so a row shown twice asks for the same page
            currentPage = newsData.getItems().size() / PAGE_SIZE;
            // Restarting id 1 builds a new loader through onCreateLoader, which reads the
            // currentPage just set.
            getLoaderManager().restartLoader(1, null, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and subtitle are set only when the init data are present, so a fragment created
        // without newInstance still starts.
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            ActionBarInitData initData = getArguments().getParcelable("action_bar_init_data");
            setActionBarTitleRes(initData.getTitleRes());
            setActionBarSubtitleRes(initData.getSubtitleRes());
        }
        if (getArguments() != null && getArguments().containsKey("sport_type")) {
            sportType = getArguments().getParcelable("sport_type");
        }
        imageOptions = ImageOptions.defaultOptions();
        imageLoader = ImageLoader.getInstance();
        // Starts with an empty page so the adapter has a list to count before the first load
        // finishes.
        newsData = new NewsPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_news, container, false);
        emptyView = view.findViewById(R.id.emptyString);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        newsAdapter = new NewsAdapter(this);
        listView = (ListView) getView().findViewById(R.id.listView);
        listView.setAdapter(newsAdapter);
        listView.setOnItemClickListener(this);
        showProgressBar();
        // Id 0 is the first page; initLoader reuses a loader already kept under id 0 instead of
        // creating a new one.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Fragment detail = NewsDetailFragment.newInstance(actionBarInitData);
        // Adds the tapped item to the arguments Bundle that newInstance created, before the
        // transaction shows the detail screen.
        detail.getArguments().putParcelable("news_data", newsData.getItems().get(position));
        replaceFragmentOptionalBack(detail, android.R.id.content, true);
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
        // API page numbers start at 1, so currentPage 0 asks for page 1. When no sport was given,
        // the code passed is null.
        return ResultsApi.getInstance().loadNews(getActivity(), sportType != null ? sportType.getCode() : null, currentPage + 1, PAGE_SIZE);
    }

    @Override
    public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        hideProgressBar();
        // On error the held rows stay, and the list and empty views keep their visibility.
        if (result.getError() != null) {
            ErrorHandler.showError(getActivity(), result.getError());
            return;
        }
        if (result.getResult() instanceof NewsPage) {
            // Id 0 replaces the held page; every other id appends to it.
            if (loader.getId() == 0) {
                newsData = (NewsPage) result.getResult();
            } else {
                newsData.append((NewsPage) result.getResult());
            }
            newsAdapter.notifyDataSetChanged();
        }
        // This check also runs when the result was not a NewsPage, and then uses the data already
        // held.
        boolean empty = newsData.getItems().isEmpty();
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
        newsData.reset();
        newsAdapter.notifyDataSetChanged();
    }
}
