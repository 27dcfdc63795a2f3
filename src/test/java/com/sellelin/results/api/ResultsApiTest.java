package com.sellelin.results.api;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.AthleteProfile;
import com.sellelin.results.entity.CompetitionSummary;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.ItemsPage;
import com.sellelin.results.entity.MedalTable;
import com.sellelin.results.entity.NewsPage;
import com.sellelin.results.entity.ResultPage;
import com.sellelin.results.entity.ResultSection;
import com.sellelin.results.entity.ResultSummary;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.TextRecord;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResultsApiTest {
    private static final StandInResults server = new StandInResults();

    private final Context context = RuntimeEnvironment.getApplication();
    private final ResultsApi api = ResultsApi.getInstance();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void installDatabase() throws Exception {
        StandInResults.installDatabase();
    }

    /**
     * Checking the error first makes a failed request stop the test here, instead of at a later
     * cast or null access.
     */
    private Object load(android.support.v4.content.Loader<LoaderResult<Object>> loader) {
        LoaderResult<Object> result = StandInResults.fetch(loader);
        assertNull(result.getError());
        return result.getResult();
    }

    @Test
    public void medalRequestsComeBackAsTheMedalModels() throws Exception {
        server.put("medal/rating", "[{\"id\":\"NOR\",\"name\":\"Norway\",\"rank\":1,\"gold\":3,\"silver\":2,\"bronze\":1,\"total\":6}]");
        server.put("medal/winners?country=NOR&sport=BT", "[{\"athlete\":\"1001\",\"athleteName\":\"Ole\",\"country\":\"NOR\",\"gold\":2,\"bronze\":1}]");
        server.put("medal/?country=NOR", "{\"totalCount\":3,\"items\":[{\"sport\":\"BT\",\"category\":\"Gold\"},{\"sport\":\"BT\",\"category\":\"Silver\"},{\"sport\":\"CC\",\"category\":\"Gold\"}]}");

        // The rating row maps id, name, rank and the gold, silver, bronze and total counts onto
        // label, detail, note and first to fourth.
        CompetitionSummary country = ((List<CompetitionSummary>) load(api.loadMedalRating(context))).get(0);
        assertEquals(Arrays.asList("NOR", "Norway", "1", 3, 2, 1, 6), Arrays.<Object>asList(country.getLabel(), country.getDetail(),
                country.getNote(), country.getFirst(), country.getSecond(), country.getThird(), country.getFourth()));

        ResultSummary medalist = ((List<ResultSummary>) load(api.loadMedalWinners(context, "NOR", "BT"))).get(0);
        // The winner document has no silver field, so second must come back as 0.
        assertEquals(Arrays.asList("1001", "Ole", "NOR", 2, 0, 1), Arrays.<Object>asList(medalist.getLabel(), medalist.getDetail(),
                medalist.getNote(), medalist.getFirst(), medalist.getSecond(), medalist.getThird()));

        MedalTable table = (MedalTable) load(api.loadMedalCountryResults(context, "NOR"));
        assertEquals(3, table.getTotal());
        // Three medals over two sports give two entries, while the total stays 3.
        assertEquals(2, table.getEntries().size());
    }

    @Test
    public void pagedListsComeBackAsPages() throws Exception {
        server.put("news/?page=1&pagesize=20&onlygt=true", "{\"totalCount\":1,\"items\":[{\"id\":\"42\",\"title\":\"Gold\",\"published\":\"2014-02-08\"}]}");
        server.put("photo/?page=1&pagesize=10&sport=BT", "{\"totalCount\":1,\"items\":[{\"previewUrl\":\"small.jpg\",\"photoUrl\":\"big.jpg\",\"title\":\"Finish\"}]}");
        // Page 2 of size 5 with totalCount 7. The image's size label becomes the pair's key and
        // its URL the value.
        server.put("video/?page=2&pagesize=5&sport=BT", "{\"totalCount\":7,\"items\":[{\"title\":\"Sprint\",\"images\":[{\"url\":\"v.jpg\",\"imageSize\":\"hdpi\"}]}]}");

        NewsPage news = (NewsPage) load(api.loadNews(context, null, 1, 20));
        assertEquals("Gold", news.getItems().get(0).title);

        ItemsPage photos = (ItemsPage) load(api.loadPhotosBySport(context, "BT", null, 1, 10));
        assertEquals(Arrays.asList("small.jpg", "big.jpg", "Finish"),
                Arrays.asList(photos.getThumbnails().get(0), photos.getImages().get(0), photos.getTitles().get(0)));

        ResultSection video = ((ResultPage) load(api.loadVideos(context, "BT", 2, 5))).getRows().get(0);
        assertEquals("Sprint", video.getTitle());
        assertEquals("hdpi", video.getImages().get(0).getKey());
        assertEquals("v.jpg", video.getImages().get(0).getValue());
    }

    @Test
    public void singleDocumentsComeBackAsTextAndRecords() throws Exception {
        server.put("news/42", "{\"id\":\"42\",\"title\":\"Gold\",\"text\":\"Body\",\"published\":\"2014-02-08\",\"photos\":[{\"photoUrl\":\"p.jpg\"}]}");
        server.put("place/7", "{\"address\":\"1 Olympic Ave\",\"title\":\"Arena\"}");
        server.put("sport/BT", "{\"about\":\"Skiing and shooting\"}");

        TextRecord record = (TextRecord) load(api.loadNewsItem(context, "42"));
        assertEquals(Arrays.asList("42", "Body", "Gold", "2014-02-08", "p.jpg"),
                Arrays.asList(record.first, record.second, record.third, record.fourth, record.fifth));
        // The place name joins the address and the title with ", ".
        assertEquals("1 Olympic Ave, Arena", load(api.resolvePlaceName(context, "7")));
        assertEquals("Skiing and shooting", load(api.loadSportAbout(context, "BT")));
    }

    @Test
    public void athleteProfileComesBackFilled() throws Exception {
        server.put("athlete/1001", "{\"id\":1001,\"givenName\":\"Ole\",\"familyName\":\"Hansen\",\"country\":\"NOR\",\"gender\":\"Male\","
                + "\"height\":180,\"medals\":{\"gold\":2},\"sports\":[\"BT\"],"
                + "\"results\":[{\"sport\":\"BT\",\"title\":\"Sprint\",\"score\":\"24:01.2\",\"position\":\"3\",\"record\":\"WR\"}]}");

        AthleteProfile profile = (AthleteProfile) load(api.loadAthleteProfile(context, "1001"));
        // The numeric id becomes the ODF code, and position "3" given as text comes back as the
        // int 3.
        assertEquals(1001, profile.getAthlete().getOdfCode());
        assertEquals("Hansen", profile.getAthlete().getFamilyNameEn());
        assertEquals(2, profile.getAthlete().getGold());
        assertEquals(180, profile.getHeight());
        assertEquals("Sprint", profile.getResults().getDetails()[0].getEvent());
        assertEquals("24:01.2", profile.getResults().getDetails()[0].getTime());
        assertEquals(3, profile.getResults().getPosition());
        assertTrue(profile.getResults().isCompleted());
    }

    @Test
    public void eventResultsComeBackAsCompetitors() throws Exception {
        server.put("results/LGM001100", "{\"status\":3,\"eventUnit\":{\"code\":\"LGM001100\",\"name\":\"Singles\",\"start\":\"2014-02-08T18:30:00\"},"
                + "\"competition\":{\"result\":{\"competitor\":[{\"code\":\"1001\",\"totalRank\":\"1\",\"countryCode\":\"GER\",\"bib\":\"7\","
                + "\"totalTime\":\"3:27.526\",\"person\":{\"name\":\"Felix\",\"odfCode\":\"1001\"}}]}}}");

        EventEntry entry = (EventEntry) load(api.loadResults(context, "LGM001100"));
        assertEquals("LGM001100", entry.getEventData().getTitle());
        SportOtherCompetitorData competitor = entry.getCompetitors().get(0);
        // The competitor's rank, country code, bib, total time and first name land in these fields
        // in this order.
        assertEquals(Arrays.asList("1", "GER", "7", "3:27.526", "Felix"),
                Arrays.asList(competitor.subtitle, competitor.location, competitor.venue, competitor.country, competitor.athlete.getFirstName()));
    }

    @Test
    public void groupStandingsComeBackAsRawJson() throws Exception {
        server.put("results/IHMEVSTANDINGSG", "{\"group\":[{\"code\":\"A\"}]}");

        // Sport IH, gender M and group G give the request key IHMEVSTANDINGSG, and the answer
        // comes back as a plain JSONObject.
        JSONObject standings = (JSONObject) load(api.loadEventStandings(context, "IH", "M", "G"));
        assertEquals("A", standings.getJSONArray("group").getJSONObject(0).getString("code"));
    }

    @Test
    public void failuresComeBackAsErrors() throws Exception {
        // not found: the answer is not 200
        LoaderResult<Object> missing = StandInResults.fetch(api.loadSportAbout(context, "XX"));
        // A sport with no registered document gets a non-200 answer, so the error is set and the
        // result is null.
        assertNotNull(missing.getError());
        assertNull(missing.getResult());

        // a document that does not parse
        server.put("sport/CC", "{\"about\": ");
        // A truncated document yields a JSONException as the error.
        assertTrue(StandInResults.fetch(api.loadSportAbout(context, "CC")).getError() instanceof JSONException);

        // nobody listening on the host
        server.put("sport/AS", "{\"about\":\"Downhill\"}");
        // Stopping the server after put leaves nothing listening, so the request fails with an
        // IOException.
        server.stop();
        try {
            assertTrue(StandInResults.fetch(api.loadSportAbout(context, "AS")).getError() instanceof java.io.IOException);
        } finally {
            // Restarted in finally because later tests share this static server, and @AfterClass
            // stops it again.
            server.start();
        }
    }
}
