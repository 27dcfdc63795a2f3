/*
 * Loads the full event-unit schedule, taking it from ResultsCache first and from the network only
 * when the cache gave nothing usable and the app is online. The body must be a JSON array of
 * units. parseResponse flattens each unit's "events" into ScheduleItems and sets liveUpdate when
 * any item's status is CURRENT. The ScheduleLoadResult goes into a LoaderResult with any error.
 * The loader keeps that result and delivers it again on the next start, like the other loaders.
 */
package com.sellelin.results.api.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.sellelin.results.api.ApiHelper;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.ResultsCache;
import com.sellelin.results.util.ScheduleLoadResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CachedRequestLoader extends AsyncTaskLoader<LoaderResult<Object>> {

    private static final String TAG = CachedRequestLoader.class.getSimpleName();

    private LoaderResult<Object> result;

    private final boolean allowNetwork;

    public CachedRequestLoader(Context context, boolean allowNetwork) {
        super(context);
        this.allowNetwork = allowNetwork;
    }


    /**
     * The message field carries the request URL. The initial capacity, 180 in para mode and 320
     * otherwise, only sizes the list. A null array yields an empty result, and units without an
     * "events" array are skipped.
     */
    private ScheduleLoadResult parseResponse(JSONArray allResults, String url) throws JSONException {
        // Create event list
        ScheduleLoadResult result = new ScheduleLoadResult();
        result.message = url;
        result.entries = new ArrayList<ScheduleItem>(AppConfig.paraMode ? 180 : 320);

        if (allResults != null) {
            for (int i = 0; i < allResults.length(); i++) {
                // Skip structures without events
                JSONArray events = allResults.optJSONObject(i).optJSONArray("events");
                if (events != null) {
                    // Get all events
                    for (int j = 0; j < events.length(); j++) {
                        ScheduleItem item = new ScheduleItem();
                        JSONObject obj = events.getJSONObject(j);
                        ApiHelper.buildCompetitionDetails(getContext(), item, obj);
                        // A single CURRENT item is enough to flag the whole result for live
                        // updates.
                        if (item.status == EventStatus.CURRENT) {
                            result.liveUpdate = true;
                        }
                        result.entries.add(item);
                    }
                }
            }
        }

        return result;
    }

    public LoaderResult<Object> fetchResult() {
        // Setup the request to check
        HttpUriRequest req = ResultsApi.getInstance().createEventUnitRequest();
        LoaderResult<Object> res = new LoaderResult<Object>();
        String json = null;

        ScheduleLoadResult content = null;

        // Retrieve from cache
        if (ResultsCache.instance.contains(req.getURI())) {
            json = ResultsCache.instance.readString(req.getURI());
            if (json != null) {
                Log.e(TAG, "Using cached request: " + req.getURI().toString());
                try {
                    JSONTokener jst = new JSONTokener(json);
                    JSONArray data = new JSONArray(jst);
                    if (!data.equals(JSONObject.NULL)) {
                        content = parseResponse(data, req.getURI().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    res.setError(e);
                }
            }
        }

        boolean offline = SochiApp.isOffline();

        // When the cache gave nothing, check the web API
        if (content == null && !offline) {

            // Ready the HTTP client and response
            HttpClient httpclient = new DefaultHttpClient();

            try {
                // Execute HTTP request
                HttpResponse response = httpclient.execute(req);

                // Store response json
                if (response.getStatusLine().getStatusCode() == 200) {
                    InputStream content2 = response.getEntity().getContent();
                    InputStream in = content2;
                    try {
                        Header ce = response.getFirstHeader("Content-Encoding");
                        if (ce != null && ce.getValue().equalsIgnoreCase("gzip")) {
                            in = new GZIPInputStream(content2);
                        }
                        String line = "";
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                        StringBuilder sb = new StringBuilder();
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                        json = sb.toString();
                    } finally {
                        // The stream is closed here even if reading or gzip setup fails.
                        in.close();
                    }

                    // Parse JSON data
                    JSONTokener jst = new JSONTokener(json);
                    JSONArray data = new JSONArray(jst);
                    content = parseResponse(data, req.getURI().toString());

                    // Store response in cache
                    ResultsCache.instance.saveString(req.getURI(), json);
                }
            } catch (Exception e) {
                e.printStackTrace();
                res.setError(e);
            } finally {
                // The client's connections are released whether the request succeeds, fails or
                // throws.
                httpclient.getConnectionManager().shutdown();
            }

        }

        // content is null when nothing usable came from the cache or the network, for example
        // offline with no cache or a status other than 200.
        res.setResult(content);
        System.gc();
        return res;
    }

    public void setResult(LoaderResult<Object> result) {
        // The result is kept unless the loader was reset and delivered only while started, so a
        // stopped loader holds it for its next start.
        if (!isReset()) {
            this.result = result;
            if (isStarted()) {
                super.deliverResult(result);
            }
        }
    }

    @Override
    public void deliverResult(LoaderResult<Object> result) {
        setResult((LoaderResult<Object>) result);
    }

    @Override
    public LoaderResult<Object> loadInBackground() {
        return fetchResult();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        result = null;
    }

    @Override
    protected void onStartLoading() {
        // A cached result is returned at once. The schedule is fetched again only when content
        // changed or nothing is cached.
        if (result != null) {
            setResult(result);
        }

        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
