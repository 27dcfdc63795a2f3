/*
 * Shows one news item. onCreate reads the list entry and the action bar data from the arguments
 * and builds the image options. onActivityCreated fills the title and date header from that entry
 * and starts loader 0. handleLoadResult then rebuilds the root view with either the record's HTML
 * in the WebView or a single photo. The loaded TextRecord is kept in newsDetail, and onAction
 * shares nothing until it is set. The share menu item reaches onShareMenuItem both through
 * shareListener and through onOptionsItemSelected.
 */
package com.sellelin.results.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.NewsListItem;
import com.sellelin.results.entity.TextRecord;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialSharer;
import com.sellelin.results.util.DateFormatter;
import com.sellelin.results.util.ErrorHandler;

import java.util.Calendar;

public class NewsDetailFragment extends BaseResultsFragment implements LoaderManager.LoaderCallbacks<LoaderResult<Object>> {

    /**
     * Hidden when the view is created; it is made visible only when the loaded record carries
     * HTML.
     */
    private WebView webView;
    /**
     * The entry passed under "news_data". Its id drives the loader, and its title and published
     * time fill the header and the share title.
     */
    private NewsListItem news;
    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;
    /**
     * Null until the first successful load, so sharing is ignored before then.
     */
    private TextRecord newsDetail;
    /**
     * Attached to the share item again on each onPrepareOptionsMenu call.
     */
    private MenuItem.OnMenuItemClickListener shareListener = new NewsShareClickListener(this);

    /**
     * Starts an asynchronous load into a bare ImageView, so the stub drawable shows until the
     * bitmap arrives. The padding is in pixels: 15 above and 15 below.
     */
    private View createPhotoView(LayoutInflater inflater, String url) {
        ImageView tm = new ImageView(inflater.getContext());
        tm.setPadding(0, 15, 0, 15);
        imageLoader.displayImage(url, tm, imageOptions);
        return tm;
    }

    /**
     * Chooses one way to show the record. A non-empty second field is HTML for the WebView;
     * otherwise a non-empty fifth field is an image URL added to target as a photo. If both are
     * empty, nothing is added. The record is stored for sharing in every case.
     */
    private void showNewsContent(LayoutInflater inflater, ViewGroup target, final TextRecord newsDetail) {
        if (!TextUtils.isEmpty(newsDetail.second)) {
            webView.setVisibility(View.VISIBLE);
            // No base URL is given, so relative links and images inside the HTML have nothing to
            // resolve against.
            webView.loadDataWithBaseURL(null, newsDetail.second, "text/html", "utf-8", null);
        } else {
            if (!TextUtils.isEmpty(newsDetail.fifth)) {
                webView.setVisibility(View.GONE);
                target.addView(createPhotoView(inflater, newsDetail.fifth));
            }
        }
        this.newsDetail = newsDetail;
    }


    /**
     * Only the action bar data goes into the arguments; onCreate reads "news_data" from the same
     * bundle only if a caller has added it.
     */
    public static NewsDetailFragment newInstance(ActionBarInitData initData) {
        NewsDetailFragment fragment = new NewsDetailFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("action_bar_init_data", initData);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Hides the progress bar first, then either shows the error or, for a TextRecord, clears
     * rootView and rebuilds it. Any other result type leaves the current views as they are.
     */
    public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        Exception err = result.getError();
        hideProgressBar();

        if (err != null) {
            ErrorHandler.showError(getActivity(), err);
        } else {
            Object data = result.getResult();
            if (data instanceof TextRecord) {
                // Clearing first keeps a repeated delivery of the result from stacking a second
                // photo view.
                rootView.removeAllViews();
                TextRecord newsDetail = (TextRecord) data;
                showNewsContent(layoutInflater, rootView, newsDetail);
            }
        }
    }

    @Override
    public void onAction(SocialAction action) {
        if (newsDetail == null) {
            return;
        }
        SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);
        // TextUtils.isEmpty treats null and empty alike, so buildUrl gets "" rather than null for
        // a missing sixth field.
        String link = SocialSharer.buildUrl(getActivity(), ContentType.NEWS,
                TextUtils.isEmpty(newsDetail.sixth) ? "" : newsDetail.sixth,
                null);
        String title = news.title;
        // Html.fromHtml strips the markup so the shared text is plain. An empty HTML field gives
        // empty text, and the CRLF and hashtags are still appended.
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(newsDetail.second)
                ? ""
                : Html.fromHtml(newsDetail.second).toString());
        text.append("\r\n").append(SocialSharer.buildHashtags((String[]) null, (String) null));
        sharer.shareImage(getActivity(), title, null, "", text.toString(), link, newsDetail.fifth);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // scrollView is a base-class field, assigned here from the inflated layout before the
        // saved x and y pair is replayed.
        scrollView = (ScrollView) getView().findViewById(R.id.scroll);
        if (savedInstanceState != null) {
            final int[] scrPos = savedInstanceState.getIntArray("scroll_pos");
            scrollToPositions(scrPos);
        }

        Calendar calendar = DateFormatter.parseIsoDateTime(news.published);
        bindDateHeader(getView(), calendar, null);

        final TextView title = (TextView) getView().findViewById(R.id.textTitle);
        title.setText(news.title);

        // Loader 0 fetches the detail for news.id. If a loader with that id survives a
        // configuration change, initLoader reuses it and delivers its last result instead of
        // refetching.
        showProgressBar();
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data")!=null){
            actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            setActionBarTitle(actionBarInitData.getTitle());
            setActionBarTitleRes(actionBarInitData.getTitleRes());
            setActionBarSubtitleRes(actionBarInitData.getSubtitleRes());
        }
        if(getArguments()!=null && getArguments().containsKey("news_data")){
            news = (NewsListItem) getArguments().getParcelable("news_data");
        }
        // An inSampleSize of 1 decodes at full resolution, and with inJustDecodeBounds false the
        // pixels are decoded, not only the bounds.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;

        // The stub, empty-URI and failure drawables cover the three outcomes of a load. Images are
        // cached on disk and in memory and decoded as RGB_565, which uses two bytes per pixel and
        // has no alpha.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .decodingOptions(options)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
        // With no news entry there is no id to request, so no loader is returned.
        return news == null? null : ResultsApi.getInstance().loadNewsItem(getActivity(), news.id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing before inflating leaves only this menu's items, with no duplicates from earlier
        // inflations.
        menu.clear();
        inflater.inflate(R.menu.menu_fragment_medals, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_news_item, container, false);
        webView = (WebView)view.findViewById(R.id.webview);
        webView.setVisibility(View.GONE);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultHandled = false;
        // Share is also handled by shareListener; both paths call onShareMenuItem with the same
        // item id. Other items fall through to the base class.
        switch (item.getItemId()) {
            case R.id.menu_frt_medals_share:
                onShareMenuItem(item.getItemId());
                resultHandled = true;
                break;
        }

        if (!resultHandled)
            resultHandled = super.onOptionsItemSelected(item);
        return resultHandled;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        ((MainActivity) getActivity()).getSupportMenuInflater().inflate(R.menu.menu_fragment_medals, menu);
        menu.findItem(R.id.menu_frt_medals_share).setOnMenuItemClickListener(shareListener);
        super.onPrepareOptionsMenu(menu);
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
            // Stores x, then y, under "scroll_pos", the pair that onActivityCreated passes to
            // scrollToPositions.
            outState.putIntArray("scroll_pos", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a named event each time the fragment starts.
        logFlurryEvent("Новости: конкретная новость");
    }

}
