/*
 * Builds request URLs for the results service and wraps them in loaders or bare GET requests.
 * Every URL starts from buildBaseUrl, which joins the scheme, the host picked by hostIndex, the
 * API version, a language code read from the app settings and an olympic or paralympic segment;
 * each method then adds its own path segments and query string. Loader methods pair the URL with a
 * RequestType and hand it to ApiRequestLoader, while the create*Request methods return the HttpGet
 * for the caller to run. A single shared instance comes from getInstance, and a host change
 * through setHostIndex affects only URLs built afterwards.
 */
package com.sellelin.results.api;

import android.content.Context;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.api.loader.ApiRequestLoader;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.Language;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class ResultsApi {
    private static final String LOG_TAG = "ResultsAPI";
    private static final boolean DEBUG = false;
    /**
     * "true && DEBUG" reduces to DEBUG, so VERBOSE stays false while DEBUG is false.
     */
    private static final boolean VERBOSE = true && DEBUG;

    // Домены
    private static final String HTTP_PREFIX = "http:/";
    private static final String HOST_NOMAPI = "nomapi.games.example";
    private static final String HOST_MAPI = "mapi.games.example";
    private static final String HOST_MAPI_STAG = "mapistag.games.example";
    private static final String HOST_CLOUD = "webapi.cloud.example";

    private static final String API_VERSION = "v1";

    // Языки
    private static final String LANG_RU = "ru";
    private static final String LANG_EN = "en";
    private static final String LANG_FR = "fr";

    // Режим (олимпийка/паралимпийка);
    private static final String PATH_OLYMPIC = "olympic";
    private static final String PATH_PARALYMPIC = "paralympic";


    /**
     * Created lazily by getInstance on first call and kept for the life of the process.
     */
    private static ResultsApi instance;

    /**
     * Index into HOSTS, read by buildBaseUrl each time a URL is built, so it starts on the first
     * host.
     */
    private int hostIndex = 0;


    /**
     * Two-letter sport codes; those with a matching RequestType constant let loadResults map a
     * results code to a type by its first two letters.
     */
    public static final String ICE_HOCKEY = "IH";
    public static final String CURLING = "CU";
    public static final String BIATHLON = "BS";

    public static final String BOBSLEIGH = "BT";
    public static final String ALPINE_SKIING = "AS";

    public static final String CROSS_COUNTRY = "CC";
    public static final String FREESTYLE = "FS";
    public static final String FIGURE_SKATING = "FR";
    public static final String LUGE = "LG";

    public static final String NORDIC_COMBINED = "NC";
    public static final String SKELETON = "ST";
    public static final String SNOWBOARD = "SN";
    public static final String SKI_JUMPING = "SJ";

    public static final String SHORT_TRACK = "SB";
    public static final String SPEED_SKATING = "SS";

    /**
     * These hold the same values as the constants above, so either name yields the same code.
     */
    public static final String ICE_HOCKEY_ALT = "IH";
    public static final String CURLING_ALT = "CU";
    public static final String BOBSLEIGH_ALT = "BT";
    public static final String ALPINE_SKIING_ALT2 = "AS";
    public static final String CROSS_COUNTRY_ALT = "CC";

    public static final String GENDER_MEN = "M";
    public static final String GENDER_WOMEN = "W";
    public static final String GENDER_MIXED = "X";
    public static final String GENDER_OPEN = "G";

    public static final String PARA_CODE = "P";

    /**
     * Order matters: hostIndex 0 picks the first entry, 1 the second and 2 the third.
     */
    private static final String[] HOSTS = {HOST_MAPI, HOST_MAPI_STAG, HOST_CLOUD};

    private ResultsApi() {
    }

    private Loader<LoaderResult<Object>> loadLatestPhotos(Context context, int page, int pageSize) {
        // The query begins with "?" and is joined as its own segment, so a page of 2 and size of
        // 20 yields ".../photogallery/latest/?page=2&pagesize=20".
        String query = String.format("?page=%d&pagesize=%d",page, pageSize);
        String url = TextUtils.join("/", new String[] {buildBaseUrl(), "photogallery", "latest", query});
        return loadRequest(context, RequestType.PHOTOS_LATEST, url);
    }

    public Loader<LoaderResult<Object>> loadCuRoundRobin(Context context, int gender) {
        String url = TextUtils.join("/", new String[]{buildBaseUrl(), "results", "CUSNR"});
        // Both genders fetch the same URL; only the request type differs, with 0 meaning men and
        // any other value women.
        return loadRequest(context, gender == 0 ? RequestType.CU_ROBIN_ROUND_M : RequestType.CU_ROBIN_ROUND_W, url);
    }

    private Loader<LoaderResult<Object>> loadRequest(Context context, RequestType requestType, String url) {
        // Wraps the URL in a GET request carrying the client headers before giving it to the
        // loader.
        final ApiRequestLoader apiRequestLoader = new ApiRequestLoader(context, requestType, createGetRequest(url));
        return apiRequestLoader;
    }

    public static ResultsApi getInstance() {
        if (instance == null) {
            instance = new ResultsApi();
        }
        return instance;
    }

    /**
     * A null query counts as empty, so the first call gives "country=RU" and a second gives
     * "country=RU&sport=BS"; the caller adds the "?".
     */
    private String appendQueryParam(String query, String name, String param) {
        if (query == null) query = "";
        if (query.length() > 0) query += "&";
        query += name + "=" + param;
        return query;
    }

    private Loader<LoaderResult<Object>> createLoader(Context context, RequestType requestType, String url) {
        // Unlike loadRequest, this hands the loader the string as given, without building a GET
        // request from it.
        return new ApiRequestLoader(context, requestType, url);
    }

    private String buildBaseUrl() {
        final String prefix = HTTP_PREFIX;
        final Language language = SochiApp.getInstance().getSettings().getLanguage();
        String lang;
        switch (language) {
            case RU:
                lang = LANG_RU;
                break;
            case EN:
                lang = LANG_EN;
                break;
            case FR:
                lang = LANG_FR;
                break;
            default:
                lang = LANG_RU;
                break;
        }

        String mode;
        if (AppConfig.paraMode) {
            mode = PATH_PARALYMPIC;
        } else {
            mode = PATH_OLYMPIC;
        }

        return TextUtils.join("/", new String[]{prefix, HOSTS[hostIndex], API_VERSION, lang, mode});
    }

    private HttpUriRequest createGetRequest(String url) {
        final HttpGet request = new HttpGet(url);
        // Every GET built here carries the same client header and asks for a gzip-encoded
        // response.
        request.addHeader("X-Mapi-Client", "a");
        request.addHeader("Accept-Encoding", "gzip");
        return request;
    }

    public HttpUriRequest createCuFinalRankingRequest(String gender) {
        // The gender code is appended to the type, so "M" requests ".../results/CUFINALRANKINGM".
        final String type = "CUFINALRANKING" + gender;
        final String url = TextUtils.join("/", new String[]{buildBaseUrl(), "results", type});
        return createGetRequest(url);
    }

    private String buildOnlyGtFilter() {
        return "onlygt=true";
    }

    public Loader<LoaderResult<Object>> loadFavoriteSchedule(Context context) {
        // These three loaders receive a descriptive string, a date in text form or a sport code
        // instead of a URL built here.
        return createLoader(context, RequestType.FAVORITE_SCHEDULE, "favorites schedule request");
    }

    public Loader<LoaderResult<Object>> loadGamesCalendar(Context context, long date) {
        return createLoader(context, RequestType.GAMESCALENDAR, date + "");
    }

    public Loader<LoaderResult<Object>> loadSportSchedule(Context context, String sport) {
        return createLoader(context, RequestType.SPORT_SHEDULE, sport);
    }

    public Loader<LoaderResult<Object>> loadNews(Context context, String sport, int page, int itemsOnPage) {
        String query = String.format("?page=%d&pagesize=%d", page, itemsOnPage);
        // Without a sport the list is narrowed with "onlygt=true"; with sport "BS", page 1 and
        // size 20 the query is "?page=1&pagesize=20&sport=BS".
        query = sport != null ? query + "&sport="+sport : query + "&" + buildOnlyGtFilter();
        String url = TextUtils.join("/", new String[] {buildBaseUrl(), "news", query});
        return loadRequest(context, RequestType.NEWS_LIST, url);
    }

    public Loader<LoaderResult<Object>> loadMedalWinners(Context context, String country, String sport) {
        // The query stays null until a filter is added, so with neither country nor sport the URL
        // ends at "medal/winners" with no "?".
        String query = null;
        if (country != null) {
            query = appendQueryParam(query, "country", country);
        }
        if (sport != null) {
            query = appendQueryParam(query, "sport", sport);
        }

        String url = TextUtils.join("/", new String[] {buildBaseUrl(), "medal", "winners"});
        if (query != null) {
            url += "?" + query;
        }

        return loadRequest(context, RequestType.MEDAL_WINNERS, url);
    }

    public Loader<LoaderResult<Object>> loadPhotosBySport(Context context, String sport, String athleteId, int page, int itemsOnPage) {
        String query = String.format("?page=%d&pagesize=%d", page, itemsOnPage);
        // Filters are exclusive and checked in order: a sport wins over an athlete, and with
        // neither the "onlygt" filter is used.
        query = sport != null ? query + "&sport=" + sport :
                athleteId != null ? query + "&athlete=" + athleteId :
                query + "&" + buildOnlyGtFilter();
        String url = TextUtils.join("/", new String[] {buildBaseUrl(), "photo", query});
        return loadRequest(context, RequestType.PHOTOS_BY_SPORT, url);
    }

    public Loader<LoaderResult<Object>> loadEventStandings(Context context, String sport, String gender, String eventId) {
        // For curling men with event "G" the code is "CUMEVSTANDINGSG", which RequestType.parse
        // maps to its constant; any code with no matching constant becomes OTHER.
        String type = sport + gender + "EVSTANDINGS" + eventId;
        String url = TextUtils.join("/", new String[] {buildBaseUrl(), "results", type});
        return loadRequest(context, RequestType.parse(type), url);
    }

    public void setHostIndex(int i) {
        // Values at or past HOSTS.length are ignored and the current host is kept.
        if (i < HOSTS.length) hostIndex = i;
    }

    public int getHostIndex() {
        return hostIndex;
    }

    public Loader<LoaderResult<Object>> loadMedalRating(Context context) {
        String url = TextUtils.join("/", new String[] {buildBaseUrl(), "medal", "rating"});
        return loadRequest(context, RequestType.MEDAL_RATING, url);
    }

    public Loader<LoaderResult<Object>> loadResults(Context context, String sport) {
        final String url = TextUtils.join("/", new String[]{buildBaseUrl(), "results", sport});

        Loader<LoaderResult<Object>> loader = null;
        try {
            // The first two letters choose the type, so "BSM..." maps to BS; a sport shorter than
            // two characters parses as an empty name and falls back to OTHER.
            RequestType requestType = RequestType.parse(sport.length() > 1 ? sport.substring(0, 2) : "");
            loader = loadRequest(context, requestType, url);
        } catch (StringIndexOutOfBoundsException e) {}
        return loader;
    }

    public Loader<LoaderResult<Object>> loadVideos(Context context, String sport, int page, int pageSize) {
        String query = String.format("?page=%d&pagesize=%d",page, pageSize);
        query = sport != null ? query + "&sport=" + sport : query + "&" + buildOnlyGtFilter();
        String url = TextUtils.join("/", new String[]{buildBaseUrl(), "video", query});
        return loadRequest(context, RequestType.VIDEO_LIST, url);
    }

    public Loader<LoaderResult<Object>> loadEventStats(Context context, String sport, String gender, String eventId) {
        // Here the gender follows "EVSTATS", and as no RequestType constant contains "EVSTATS" the
        // type parses to OTHER.
        String type = sport + "EVSTATS" + gender + eventId;
        String url = TextUtils.join("/", new String[] {buildBaseUrl(), "results", type});
        return loadRequest(context, RequestType.parse(type), url);
    }

    public HttpUriRequest createSnrRequest(String sport) {
        // The sport code gets "SNR" appended, so "CU" yields the same "results/CUSNR" path that
        // loadCuRoundRobin uses.
        final String type = sport + "SNR";
        final String url = TextUtils.join("/", new String[]{buildBaseUrl(), "results", type});
        return createGetRequest(url);
    }


    public Loader<LoaderResult<Object>> loadAthletesUpdate(Context context) {
        // The update list is requested with a fixed date parameter appended to the path.
        String url = buildBaseUrl() + "/updateathletes";

        final String query = "?date=" + "2013-08-01";

        url += query;
        return loadRequest(context, RequestType.UPDATE_ATHLETES, url);
    }

    public Loader<LoaderResult<Object>> loadFsStandings(Context context, String eventId) {
        String code = "FSEVSTANDINGS";
        final String url = TextUtils.join("/", new String[]{buildBaseUrl(), "results", code});
        // The URL ignores eventId; it only selects the type, with "9" giving the short standings,
        // "1" the free ones and any other value a null return with no loader.
        final RequestType requestType =
                (eventId.contentEquals("9") ? RequestType.FSEVSTANDINGS_SHORT :
                (eventId.contentEquals("1") ? RequestType.FSEVSTANDINGS_FREE : null));
        return requestType == null ? null : loadRequest(context, requestType, url);
    }

    public HttpUriRequest createEventUnitRequest() {
        final String url = TextUtils.join("/", new String[]{buildBaseUrl(), "eventunit"});
        return createGetRequest(url);
    }

    public HttpUriRequest createAthleteRequest(String athleteId) {
        // Builds the same URL as loadAthleteProfile but returns the bare GET request.
        final String url = TextUtils.join("/", new String[]{buildBaseUrl(), "athlete", athleteId});
        return createGetRequest(url);
    }

    public Loader<LoaderResult<Object>> loadNewsItem(Context context, String newsId) {
        final String url = TextUtils.join("/", new String[] {buildBaseUrl(), "news", newsId});
        return loadRequest(context, RequestType.NEWS_ITEM, url);
    }

    public HttpUriRequest createStartlistRequest(String athleteId) {
        // The athlete filter is joined as its own segment, giving ".../startlist/?athlete="
        // followed by the id.
        String query = "?athlete=" + athleteId;
        final String url = TextUtils.join("/", new String[]{buildBaseUrl(), "startlist", query});
        return createGetRequest(url);
    }

    public Loader<LoaderResult<Object>> loadSportAbout(Context context, String code) {
        final String url = TextUtils.join("/", new String[]{buildBaseUrl(), "sport", code});
        return loadRequest(context, RequestType.SPORT_ABOUT, url);
    }

    public Loader<LoaderResult<Object>> loadAthleteProfile(Context context, String athleteId) {
        final String url = TextUtils.join("/", new String[]{buildBaseUrl(), "athlete", athleteId});
        return loadRequest(context, RequestType.ATHLETE_PROFILE, url);
    }

    public Loader<LoaderResult<Object>> loadMedalCountryResults(Context context, String country) {
        // The country filter is joined after "medal", giving ".../medal/?country=" followed by the
        // code.
        String query = "?country=" + country;
        final String url = TextUtils.join("/", new String[]{buildBaseUrl(), "medal", query});
        return loadRequest(context, RequestType.MEDAL_COUNTRY_RESULTS, url);
    }

    public Loader<LoaderResult<Object>> resolvePlaceName(Context context, String id) {
        final String url = TextUtils.join("/", new String[] {buildBaseUrl(), "place", id});
        return loadRequest(context, RequestType.RESOLVE_PLACE_NAME, url);
    }

    public Loader<LoaderResult<Object>> resolveFoursquareId(Context context, String id) {
        // Uses the same "place" URL as resolvePlaceName; only the request type tells the two
        // lookups apart.
        final String url = TextUtils.join("/", new String[] {buildBaseUrl(), "place", id});
        return loadRequest(context, RequestType.RESOLVE_FOURSQUARE_ID, url);
    }

}
