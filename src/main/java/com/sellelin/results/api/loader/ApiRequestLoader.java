/*
 * Loads one API response on a background thread and turns its JSON into the model that the request
 * type calls for. For the three schedule types, fetchResult first takes the base data from
 * ScheduleManager using scheduleId. When an HTTP request was given, executeRequest reads the body
 * from ResultsCache or, if the URI is not cached and the app is online, from the network. The
 * top-level JSON value then goes to convert, which dispatches on type. The three CU*EVSTANDINGSP
 * types make a second request for team ranks. The result and any exception go into a LoaderResult,
 * which the loader keeps and delivers again on the next start.
 */
package com.sellelin.results.api.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.sellelin.results.api.ApiHelper;
import com.sellelin.results.api.RequestType;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.AthleteProfile;
import com.sellelin.results.entity.CompetitionSummary;
import com.sellelin.results.entity.EventSchedule;
import com.sellelin.results.entity.ItemsPage;
import com.sellelin.results.entity.MedalTable;
import com.sellelin.results.entity.NewsPage;
import com.sellelin.results.entity.ResultPage;
import com.sellelin.results.entity.ResultSummary;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.TextRecord;
import com.sellelin.results.entity.schedule.MatchSchedule;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.ResultsCache;
import com.sellelin.results.util.ScheduleManager;

import java.io.BufferedReader;
import java.io.IOException;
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
import org.json.JSONObject;
import org.json.JSONTokener;

public class ApiRequestLoader extends AsyncTaskLoader<LoaderResult<Object>> {
    private static final String TAG = ApiRequestLoader.class.getSimpleName();

    /**
     * Null when the id constructor is used; fetchResult then skips all HTTP work and returns only
     * what ScheduleManager supplies.
     */
    private final HttpUriRequest request;
    private final RequestType type;
    /**
     * Set only by the id constructor and read only for SPORT_SHEDULE, FAVORITE_SCHEDULE and
     * GAMESCALENDAR, where it is passed to ScheduleManager.getSchedule.
     */
    private String scheduleId;

    public ApiRequestLoader(Context context, RequestType type, HttpUriRequest request) {
        super(context);
        this.request = request;
        this.type = type;
    }

    public ApiRequestLoader(Context context, RequestType type, String id) {
        super(context);
        this.request = null;
        this.scheduleId = id;
        this.type = type;
    }

    /**
     * Most branches cast root to JSONObject, while MEDAL_WINNERS and MEDAL_RATING cast it to
     * JSONArray. A root of the other kind throws ClassCastException, which fetchResult stores as
     * the result's error.
     */
    private Object convert(Object root) throws Exception {
        Object childNode;
        switch (type) {
            // All these type codes share one builder, which receives type so it can tell them
            // apart.
            case BS:
            case BT:
            case AS:
            case CC:
            case FS:
            case FR:
            case LG:
            case NC:
            case ST:
            case SN:
            case SJ:
            case SB:
            case SS:
            case IH:
            case CU:
                childNode = ApiHelper.buildEventDetails(getContext(), type, (JSONObject) root);
                break;

            case FSEVSTANDINGS_SHORT:
            case FSEVSTANDINGS_FREE:
                childNode = ApiHelper.buildCompetition(getContext(), type, (JSONObject) root);
                break;

            case CUMEVSTANDINGSG:
            case CUWEVSTANDINGSG:
            case CUXEVSTANDINGSG:
                childNode = ApiHelper.parseRobinGames(getContext(), type, (JSONObject) root);
                break;

            case CUMEVSTANDINGSP:
            case CUWEVSTANDINGSP:
            case CUXEVSTANDINGSP:
              childNode = ApiHelper.buildSemifinalBracket(getContext(), type, (JSONObject) root);
                break;

            case CU_ROBIN_ROUND_M:
            case CU_ROBIN_ROUND_W:
                childNode = ApiHelper.parseRobinRounds(getContext(), type, (JSONObject) root);
                break;

            case IHMEVSTANDINGSP:
                childNode = ApiHelper.buildPlayoffBracket(getContext(), type, (JSONObject) root);
                break;

            case IHWEVSTANDINGSP:
            case IHXEVSTANDINGSP:
                childNode = ApiHelper.buildEliminationBracket(getContext(), type, (JSONObject) root);
                break;

            case IHMEVSTANDINGSG:
            case IHWEVSTANDINGSG:
            case IHXEVSTANDINGSG:
                // Passed on as raw JSON
                childNode = root;
                break;

            case SPORT_SHEDULE:
                // Create event list
                JSONArray eventUnits = ((JSONObject) root).getJSONArray("eventUnits");
                EventSchedule schedule = new EventSchedule();

                // Get all events
                for (int j = 0; j < eventUnits.length(); j++) {
                    ScheduleItem item = new ScheduleItem();
                    JSONObject obj = eventUnits.getJSONObject(j);
                    ApiHelper.buildCompetitionDetails(getContext(), item, obj);
                    schedule.addEvent(item);
                }

                childNode = schedule;
                break;

            case GAMESCALENDAR:
                // Create event list
                eventUnits = ((JSONObject) root).getJSONArray("eventUnits");
                schedule = new EventSchedule();

                JSONArray events;
                // Indices 1 and 2 of the stored selection are used as a start hour and an end
                // hour. Filtering is off only for the full range 0 to 24. With h1 = 8 and h2 = 18,
                // filter is true, so an item is kept only if isInHourRange accepts its startTime
                // for 8 and 18.
                int h1 = (int) AppPreferences.getScheduleSelection()[1];
                int h2 = (int) AppPreferences.getScheduleSelection()[2];

                boolean filter = (h1 != 0) || (h2 != 24);

                for (int i = 0; i < eventUnits.length(); i++) {
                    // Skip structures without events
                    events = eventUnits.getJSONObject(i).optJSONArray("events");
                    if (events != null) {
                        // Get all events
                        for (int j = 0; j < events.length(); j++) {
                            ScheduleItem item = new ScheduleItem();
                            JSONObject obj = events.getJSONObject(j);
                            ApiHelper.buildCompetitionDetails(getContext(), item, obj);
                            if (!filter || ApiHelper.isInHourRange(item.startTime, h1, h2)) {
                                schedule.addEvent(item);
                            }
                        }
                    }
                }

                // Sorting runs after filtering, on the kept items only.
                schedule.sortAll();
                childNode = schedule;
                break;

            case NEWS_LIST:
                // Crete container
                NewsPage children = new NewsPage();
                // optInt yields 0 when totalCount is missing.
                children.setTotal(((JSONObject) root).optInt("totalCount"));

                // Get rows with news
                JSONArray items = ((JSONObject) root).optJSONArray("items");
                ApiHelper.parseNewsList(items, children.getItems());
                childNode = children;
                break;

            case PHOTOS_BY_SPORT:
            case PHOTOS_LATEST:
                ItemsPage container = new ItemsPage();

                // Get the photo items
                JSONArray photos;
                // PHOTOS_LATEST nests the page under "photos", while PHOTOS_BY_SPORT has
                // totalCount and items at the top level. If "photos" is missing, the total is
                // never set and a null list is passed on.
                if (type == RequestType.PHOTOS_LATEST) {
                    JSONObject pageItems = ((JSONObject) root).optJSONObject("photos");
                    if (pageItems != null) {
                        container.setTotalCount(pageItems.optInt("totalCount"));
                        photos = pageItems.optJSONArray("items");
                    } else {
                        photos = null;
                    }
                } else {
                    container.setTotalCount(((JSONObject) root).optInt("totalCount"));
                    photos = ((JSONObject) root).optJSONArray("items");
                }
                ApiHelper.parsePhotoList(photos, container.getThumbnails(), container.getImages(), container.getTitles());
                childNode = container;
                break;

            case NEWS_ITEM:
                // Crete container
                TextRecord item = new TextRecord();

                // Get rows with news
                JSONObject news = (JSONObject) root;
                // The TextRecord slots are filled as first = id, second = text, third = title,
                // fourth = published and sixth = alias. Each is an empty string when its key is
                // missing.
                item.first = news.optString("id");
                item.third = news.optString("title");
                item.second = news.optString("text");
                item.fourth = news.optString("published");
                item.sixth = news.optString("alias");

                // Parse first image
                JSONArray photosNews = news.optJSONArray("photos");
                // Only the first photo's URL is kept. The length check stops it from indexing into
                // an empty array.
                if (photosNews != null && photosNews.length() > 0) {
                    item.fifth = photosNews.optJSONObject(0).optString("photoUrl");
                }
                childNode = item;
                break;

            case VIDEO_LIST:
                // Crete container
                ResultPage videoPage = new ResultPage();
                // This uses the same page shape as NEWS_LIST, but the rows are filled by the video
                // parser.
                videoPage.setTotal(((JSONObject) root).optInt("totalCount"));

                // Get rows with videos
                items = ((JSONObject) root).optJSONArray("items");
                ApiHelper.parseVideoList(items, videoPage.getRows());
                childNode = videoPage;
                break;

            case SPORT_ABOUT:
                childNode = ((JSONObject) root).optString("about");
                break;

            case ATHLETE_PROFILE:
                AthleteProfile profile = new AthleteProfile();
                ApiHelper.fillAthleteProfile(profile, (JSONObject) root);

                childNode = profile;
                break;

            case MEDAL_RATING:
                ArrayList<CompetitionSummary> list = new ArrayList<CompetitionSummary>();
                // An object root is rejected with an explicit exception, which fetchResult records
                // as the error.
                if (root instanceof JSONObject) {
                    throw new Exception("Incorrect data format!");
                }
                ApiHelper.fillCountryList(list, (JSONArray) root);
                childNode = list;
                break;

            case MEDAL_COUNTRY_RESULTS:
                MedalTable table = new MedalTable();
                ApiHelper.fillCategoryList(table, (JSONObject) root);

                childNode = table;
                break;

            case MEDAL_WINNERS:
                ArrayList<ResultSummary> medalists = new ArrayList<ResultSummary>();
                ApiHelper.parseCountryMedals(getContext(), medalists, (JSONArray) root);
                childNode = medalists;
                break;

            case RESOLVE_PLACE_NAME:
                JSONObject value = (JSONObject) root;
                String street = value.optString("address");
                String city = value.optString("title");

                // The separator is added only when there is an address. Address "Main St 1" with
                // title "Central" gives "Main St 1, Central", and an empty address gives just
                // "Central".
                if (street.length() > 0) {
                    street += ", ";
                }
                street += city;
                childNode = street;
                break;

            case RESOLVE_FOURSQUARE_ID:
                JSONObject valueFsq = (JSONObject) root;
                childNode = valueFsq.optString("foursquareId");
                break;

            case UPDATE_ATHLETES:
                JSONArray athletes = ((JSONObject) root).optJSONArray("athletes");
                // The athletes are stored as a side effect, and the loader's result for this type
                // is null.
                ApiHelper.logAndStoreAthletes(getContext(), athletes);
                childNode = null;
                break;

            default:
                Log.e("", "Unknown API request type " + type.name());
                // Unhandled types, FAVORITE_SCHEDULE among them, return the parsed root unchanged.
                return root;
        }
        return childNode;
    }

    /**
     * The cache is keyed by URI. A cached entry whose read returns null yields null without trying
     * the network, because the network branch is an else-if. An uncached URI while offline, or any
     * status other than 200, also yields null. Only 200 bodies are saved to the cache. readLine
     * drops line endings and the loop appends "\n" after each line, so a saved body always ends in
     * a newline.
     */
    private String executeRequest(HttpUriRequest req) throws IOException {
        String json = null;
        boolean offline = SochiApp.isOffline();
        if (ResultsCache.instance.contains(req.getURI())) {
            // Retrieve from cache
            json = ResultsCache.instance.readString(req.getURI());
            if (json != null) {
                Log.e(TAG, "Using cached request: " + req.getURI().toString());
            }
        } else if (!offline) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpResponse response = null;
                // Execute HTTP request
                response = httpclient.execute(req);

                // Store response json
                if (response.getStatusLine().getStatusCode() == 200) {
                    InputStream content2 = response.getEntity().getContent();
                    InputStream in;
                    Header ce = response.getFirstHeader("Content-Encoding");
                    // The body is decompressed only when the server says so; the encoding name is
                    // compared ignoring case.
                    if (ce != null && ce.getValue().equalsIgnoreCase("gzip")) {
                        in = new GZIPInputStream(content2);
                    } else {
                        in = content2;
                    }
                    String line = "";
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    StringBuilder sb = new StringBuilder();
                    try {
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                    } finally {
                        // Closing the reader also closes the wrapped response stream, even if
                        // reading fails.
                        reader.close();
                    }

                    json = sb.toString();

                    ResultsCache.instance.saveString(req.getURI(), json);
                }
            } finally {
                // A new client is created for each call, and its connections are released here
                // whether or not the request throws.
                httpclient.getConnectionManager().shutdown();
            }
        }
        return json;
    }

    /**
     * Runs on the background thread via loadInBackground and never throws. Failures are stored
     * with setError, and whatever node was built up to that point is still set as the result.
     */
    public LoaderResult<Object> fetchResult() {
        LoaderResult<Object> res = new LoaderResult<Object>();

        // Schedule requests start from the schedule manager's data
        Object node = null;
        // If no schedule data is available, an error is recorded but the method goes on. A later
        // successful convert replaces node, while a JSON null body keeps the schedule data.
        if (type == RequestType.SPORT_SHEDULE || type == RequestType.FAVORITE_SCHEDULE || type == RequestType.GAMESCALENDAR) {
            node = ScheduleManager.INSTANCE.getSchedule(type, scheduleId);
            if (node == null) {
                res.setError(new Exception("Missing valid schedule data"));
            }
        }

        // Without a request, the result is only the ScheduleManager node, or null for other types.
        if (request != null) {

            try {
                // Execute HTTP request
                String json = executeRequest(request);

                // Parse JSON data
                JSONTokener jst = new JSONTokener(json);
                Object root = jst.nextValue();

                // A literal JSON null leaves node unchanged, either the schedule data or null.
                if (!root.equals(JSONObject.NULL)) {
                    node = convert(root);
                }

                // Men's, women's and (para) mixed playoff standings also get the team ranks
                if ((type == RequestType.CUMEVSTANDINGSP || type == RequestType.CUWEVSTANDINGSP || type == RequestType.CUXEVSTANDINGSP) && node != null && (node instanceof MatchSchedule)) {
                    // CUMEVSTANDINGSP maps to "M", CUWEVSTANDINGSP to "W" and the remaining type
                    // to "X".
                    String gender = type == RequestType.CUMEVSTANDINGSP ? "M" : type == RequestType.CUWEVSTANDINGSP ? "W" : "X";
                    HttpUriRequest req = ResultsApi.getInstance().createCuFinalRankingRequest(gender);
                    json = executeRequest(req);

                    // Parse JSON data
                    jst = new JSONTokener(json);
                    root = jst.nextValue();

                    // A null ranking body leaves the bracket's teams as convert set them.
                    if (!root.equals(JSONObject.NULL)) {
                        ((MatchSchedule) node).teams = ApiHelper.buildTeamRanks((JSONObject) root);
                    }
                }
            } catch (Exception e) {
                // If the ranking request fails, the bracket built by the first request is still
                // delivered, together with this error.
                e.printStackTrace();
                res.setError(e);
            }
        }

        // Store the results, no metter what
        res.setResult(node);
        System.gc();
        return res;
    }

    /**
     * Manage state
     */

    private LoaderResult<Object> result;

    /**
     * The result is kept unless the loader was reset, but it is delivered only while started. A
     * stopped loader keeps it for the next onStartLoading.
     */
    public void setResult(LoaderResult<Object> result) {
        if (!isReset()) {
            this.result = result;
            if (isStarted()) {
                super.deliverResult(result);
            }
        }
    }

    @Override
    public void deliverResult(LoaderResult<Object> result) {
        // Routing delivery through setResult keeps every delivered result cached in the field.
        setResult((LoaderResult<Object>) result);
    }

    @Override
    public LoaderResult<Object> loadInBackground() {
        return fetchResult();
    }

    @Override
    protected void onReset() {
        // Cancels any running load and drops the cached result, so the next start forces a fresh
        // load.
        super.onReset();
        onStopLoading();
        result = null;
    }

    @Override
    protected void onStartLoading() {
        // A cached result is handed back at once. A new load starts only when content changed or
        // nothing is cached yet.
        if (result != null) {
            setResult(result);
        }

        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Only the running load is cancelled; the cached result stays for a later start.
        cancelLoad();
    }
}
