/*
 * Checks that the athlete update run at start writes the results server's athlete document into
 * the local database and records a new update date, and that a missing or cut-off document leaves
 * both untouched. Before each test the language is set to English, a ResultsServer serves a
 * temporary folder on port 80, and setup blocks until DbHelper reports its database copy finished.
 * Each test writes the document at the path the update requests, runs the update until its finish
 * callback, then checks the athlete count and the saved date. After each test the server stops and
 * the DbHelper instance is dropped.
 */
package com.sellelin.results.db.provider;

import android.app.Application;
import android.database.Cursor;

import com.sellelin.results.db.utils.OnDataBaseCopyListener;
import com.sellelin.results.entity.Language;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.util.AppPreferences;

import example.results.ResultsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The athlete update at start: the results server's document goes into the local database. */
@RunWith(RobolectricTestRunner.class)
public class DbUpdateHelperTest {

    /**
     * The folder is the server's document root; JUnit deletes it after each test, so one test's
     * documents are gone in the next.
     */
    @Rule
    public TemporaryFolder documents = new TemporaryFolder();

    private ResultsServer server;
    private Application app;

    @Before
    public void openDatabase() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Settings settings = AppPreferences.getSettings();
        // English is chosen because the documents below sit under v1/en/ and the date is read back
        // for Language.EN.
        settings.setLanguage(Language.EN);
        AppPreferences.saveSettings(settings);
        server = new ResultsServer(documents.getRoot());
        server.start(80);
        final CountDownLatch copied = new CountDownLatch(1);
        DbHelper.getInstance(app, new OnDataBaseCopyListener() {
            public void onCopyStart() {
            }

            public void onCopyEnd(boolean isCopyed) {
                copied.countDown();
            }

            public void onProgressChanged(int percent) {
            }
        });
        // await returns false if onCopyEnd never comes within ten seconds; failing here stops the
        // tests from running on an unfinished copy.
        assertTrue(copied.await(10, TimeUnit.SECONDS));
    }

    @After
    public void close() {
        server.stop();
        // Drops the DbHelper instance, so the next test's setup goes through getInstance(app,
        // listener) again.
        DbHelper.killInstance();
    }

    /**
     * Only onUpdateFinish counts the latch down, so the assertion holds only if the update calls
     * it on success and on failure alike.
     */
    private void update() throws InterruptedException {
        final CountDownLatch finished = new CountDownLatch(1);
        DbUpdateHelper.get().updateAthletes(app, new DbUpdateHelper.OnAthleteUpdateListener() {
            public void chechUpdate() {
            }

            public void onUpdateStart() {
            }

            public void onUpdateFinish() {
                finished.countDown();
            }

            public void onProgressChanged(int progress, int size, int shared) {
            }
        });
        assertTrue("the update always finishes", finished.await(15, TimeUnit.SECONDS));
    }

    private int athleteCount() {
        // The cursor is closed in finally even when getCount throws.
        Cursor cursor = DbHelper.getInstance(app).getAthletes();
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Test
    public void updateSavesTheServersAthletesAndTheDate() throws Exception {
        // The query is part of the served file name: with the stored date still LAST_UPDATE_EN_DB
        // the update asks for "updateathletes/?date=" plus that constant.
        File document = new File(documents.getRoot(), "v1/en/olympic/updateathletes/?date=" + DbUpdateHelper.LAST_UPDATE_EN_DB);
        document.getParentFile().mkdirs();
        Files.write(document.toPath(), ("{\"athletes\":[{\"id\":\"7\",\"name\":\"Anna Berg\",\"givenName\":\"Anna\",\"familyName\":\"Berg\",\"printName\":\"BERG Anna\","
                + "\"country\":\"NOR\",\"gender\":\"W\",\"odfCode\":\"1000007\",\"sports\":[\"BT\"]}]}").getBytes(StandardCharsets.UTF_8));

        update();

        assertEquals(1, athleteCount());
        assertEquals("Berg", DbHelper.getInstance(app).getAthleteByODF("1000007").getFamilyNameEn());
        // A successful update must have replaced the stored date with another value.
        assertTrue(!DbUpdateHelper.LAST_UPDATE_EN_DB.equals(AppPreferences.getLastUpdateDate(Language.EN)));
    }

    @Test
    public void failedUpdateStillFinishesAndKeepsTheDate() throws Exception {
        // Nothing is served at the path yet, so this first update fails; it must still finish, add
        // no athlete and keep the date.
        update();

        assertEquals(0, athleteCount());
        assertEquals(DbUpdateHelper.LAST_UPDATE_EN_DB, AppPreferences.getLastUpdateDate(Language.EN));

        // a document cut off in the middle
        File document = new File(documents.getRoot(), "v1/en/olympic/updateathletes/?date=" + DbUpdateHelper.LAST_UPDATE_EN_DB);
        document.getParentFile().mkdirs();
        // The JSON stops inside the first athlete, so parsing fails; the expected outcome is the
        // same as for the missing document.
        Files.write(document.toPath(), "{\"athletes\":[{\"id\":\"7\",".getBytes(StandardCharsets.UTF_8));
        update();

        assertEquals(0, athleteCount());
        assertEquals(DbUpdateHelper.LAST_UPDATE_EN_DB, AppPreferences.getLastUpdateDate(Language.EN));
    }
}
