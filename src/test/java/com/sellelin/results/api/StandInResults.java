package com.sellelin.results.api;

import android.support.v4.content.Loader;

import com.sellelin.results.api.loader.ApiRequestLoader;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.db.utils.OnDataBaseCopyListener;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import example.results.ResultsServer;

/*
 * Test side of the stand-in results server: a temp folder served on port 80 (the hosts file of the
 * test JVM points the app's results hosts at this machine), documents written under the base path
 * that ResultsApi builds for the default settings (language ru, main mode).
 */
public class StandInResults {
    public static final String BASE = "v1/ru/olympic/";

    private File root;
    private ResultsServer server;

    /** Starts serving; waits (up to five minutes) while another test run on this machine still holds the port. */
    public void start() throws IOException, InterruptedException {
        root = Files.createTempDirectory("results").toFile();
        server = new ResultsServer(root);
        for (int i = 0; ; i++) {
            try {
                server.start(80);
                return;
            } catch (BindException e) {
                if (i > 600) throw e;
                Thread.sleep(500);
            }
        }
    }

    public void stop() {
        server.stop();
    }

    /** Writes the document that the server answers for BASE + path (path may carry "?query"). */
    public void put(String path, String body) throws IOException {
        File file = new File(root, BASE + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Copies the bundled database as the splash screen does (the parsers look up favourites in it). */
    public static void installDatabase() throws InterruptedException {
        final CountDownLatch copied = new CountDownLatch(1);
        DbHelper.killInstance();
        DbHelper.getInstance(RuntimeEnvironment.getApplication(), new OnDataBaseCopyListener() {
            public void onCopyStart() {}
            public void onCopyEnd(boolean isCopyed) { copied.countDown(); }
            public void onProgressChanged(int percent) {}
        });
        copied.await(30, TimeUnit.SECONDS);
        DbHelper.killInstance();
    }

    /** Runs the loader's own request and parsing, as its background task does. */
    public static LoaderResult<Object> fetch(Loader<LoaderResult<Object>> loader) {
        return ((ApiRequestLoader) loader).loadInBackground();
    }
}
