package com.sellelin.results.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

/*
 * Short-lived disk cache of the results server's answers, one file per request URI in the app's
 * cache folder. An answer counts as cached for MAX_AGE after it was saved, so the repeated
 * schedule request reaches the server again on its next reload.
 */
public class ResultsCache {
    public static final ResultsCache instance = new ResultsCache();

    private static final long MAX_AGE = 10000;

    private File folder;

    public void initCache(Context context) {
        folder = new File(context.getCacheDir(), "results");
        folder.mkdirs();
    }

    private File fileFor(URI uri) {
        return folder == null ? null : new File(folder, Integer.toHexString(uri.toString().hashCode()));
    }

    public boolean contains(URI uri) {
        File file = fileFor(uri);
        return file != null && file.exists() && System.currentTimeMillis() - file.lastModified() < MAX_AGE;
    }

    public String readString(URI uri) {
        File file = fileFor(uri);
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) break;
                    read += n;
                }
                return new String(data, 0, read, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public void saveString(URI uri, String value) {
        File file = fileFor(uri);
        if (file == null) {
            return;
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(value.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
