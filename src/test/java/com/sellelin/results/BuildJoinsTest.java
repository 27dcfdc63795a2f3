/*
 * Robolectric tests that the built app fits together. The application object must be SochiApp. The
 * launch intent must point at SplashDownloadActivity, which has to inflate with its progressDescr
 * view. Every generated R field that also exists in a matching reference class must still have
 * that class's value.
 */
package com.sellelin.results;

import android.content.Intent;

import com.sellelin.results.app.SochiApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuildJoinsTest {

    @Test
    public void applicationStartsAndLauncherActivityIsCreated() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SochiApp);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashDownloadActivity.class.getName(), launch.getComponent().getClassName());
        SplashDownloadActivity splash = Robolectric.buildActivity(SplashDownloadActivity.class, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.progressDescr));
    }

    @Test
    public void resourceIdsKeepTheFirstCommitValues() throws Exception {
        // Each row pairs a generated R inner class with a reference class that holds the expected
        // values under the same field names.
        Class<?>[][] pairs = {
                {R.anim.class, AnimResources.class}, {R.array.class, ArrayResources.class}, {R.attr.class, AttrResources.class},
                {R.bool.class, BoolResources.class}, {R.color.class, ColorResources.class}, {R.dimen.class, DimenIds.class},
                {R.drawable.class, DrawableIds.class}, {R.id.class, ResultsViewIds.class}, {R.integer.class, IntegerIds.class},
                {R.layout.class, LayoutResources.class}, {R.menu.class, MenuIds.class}, {R.string.class, ResourceIds.class},
                {R.style.class, StyleIds.class}};
        int checked = 0;
        for (Class<?>[] pair : pairs) {
            for (Field field : pair[0].getFields()) {
                Field first;
                try {
                    first = pair[1].getField(field.getName());
                } catch (NoSuchFieldException e) {
                    // An R field with no counterpart in the reference class has no recorded value
                    // to compare, so it is skipped and not counted.
                    continue;
                }
                // These are static int fields, so getInt(null) reads their values. The message
                // names the R class and the field, so a failure points at the resource whose id
                // changed.
                assertEquals(pair[0].getSimpleName() + "." + field.getName(), first.getInt(null), field.getInt(null));
                checked++;
            }
        }
        // Requiring more than 1000 compared fields keeps the test from passing when the pairing
        // matches almost nothing.
        assertTrue(checked > 1000);
    }
}
