/*
 * The README's start command: boots the real Application and the launcher activity under Robolectric,
 * follows each activity that the app starts, and writes what each screen shows under target/screens/
 * (a PNG through Robolectric's native graphics and the visible texts); the first-run wizard is clicked
 * through page by page. Not a test: surefire runs it only when named with -Dtest=StartApp.
 * -Dqualifiers=sw720dp-w1280dp-h800dp-land gives the tablet form; the stand-in results server serves the folder
 * -Ddocuments=... (default target/documents).
 */
package com.sellelin.results;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import example.results.ResultsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        AppRunner.signPackage();
        File out = new File("target/screens");
        out.mkdirs();
        ResultsServer server = new ResultsServer(new File(System.getProperty("documents", "target/documents")));
        server.start(80);
        try {
            Activity activity = Robolectric.buildActivity(SplashDownloadActivity.class).setup().get();
            for (int screen = 1; activity != null && screen <= 12; screen++) {
                Intent next = AppRunner.settle(activity, screen == 1 ? 20000 : 3000);
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // lets the wizard's pager scroll to its page
                write(activity, new File(out, screen + "-" + activity.getClass().getSimpleName()));
                if (next == null && activity instanceof SettingsStepActivity) {
                    activity.findViewById(R.id.settingsStepUp).performClick();
                    continue;
                }
                activity = next == null ? null : AppRunner.start(next);
            }
        } finally {
            server.stop();
        }
    }

    static void write(Activity activity, File base) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(base + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(base + ".txt", "UTF-8")) {
            texts(root, txt);
        }
        System.out.println("screen: " + base + ".png");
    }

    private static void texts(View view, PrintWriter txt) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            txt.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), txt);
            }
        }
    }
}
