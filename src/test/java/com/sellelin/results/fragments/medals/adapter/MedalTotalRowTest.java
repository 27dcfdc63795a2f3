/*
 * Checks that MedalTotalAdapter marks only the favourite country's row: the country saved in
 * AppPreferences settings gets a left compound drawable on its index text, and any other row gets
 * none.
 */
package com.sellelin.results.fragments.medals.adapter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.CompetitionSummary;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A medal table row carries the star only for the favourite country chosen in the settings. */
@RunWith(RobolectricTestRunner.class)
public class MedalTotalRowTest {

    private static CompetitionSummary country(String code) {
        CompetitionSummary c = new CompetitionSummary();
        c.setLabel(code);
        c.setNote("1");
        return c;
    }

    @Test
    public void favouriteCountryRowIsStarred() {
        // The favourite is saved before the adapter is built and its views are created.
        Settings settings = AppPreferences.getSettings();
        settings.setCountry(CountryCode.NOR);
        AppPreferences.saveSettings(settings);

        List<CompetitionSummary> rows = new ArrayList<CompetitionSummary>();
        rows.add(country("NOR"));
        rows.add(country("GER"));
        MedalTotalAdapter adapter = new MedalTotalAdapter(RuntimeEnvironment.getApplication(), rows);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Passing null as the convert view makes the adapter inflate a fresh row for each
        // position.
        TextView favourite = (TextView) adapter.getView(0, null, parent).findViewById(R.id.totalListIndex);
        TextView other = (TextView) adapter.getView(1, null, parent).findViewById(R.id.totalListIndex);
        // Index 0 of getCompoundDrawables is the left drawable.
        assertNotNull(favourite.getCompoundDrawables()[0]);
        assertNull(other.getCompoundDrawables()[0]);
    }
}
