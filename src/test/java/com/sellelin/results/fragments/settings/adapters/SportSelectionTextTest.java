/*
 * Checks the round trip of the sports selection. Items 1 and 4 of the shared SportTypes list are
 * marked through a SportTypeAdapter, and its selected-indices text is saved into Settings. The app
 * must then read back a count of 2 and the codes of those two sports in index order. The @After
 * clears every selected flag, since the items are shared objects that would stay marked for later
 * tests.
 */
package com.sellelin.results.fragments.settings.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.util.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sports screen saves the adapter's selection text; the app reads the favourite sports back from it. */
@RunWith(RobolectricTestRunner.class)
public class SportSelectionTextTest {

    @After
    public void clearSelection() {
        for (SportTypeItem item : SportTypes.getAllSports()) item.setSelected(false);
    }

    @Test
    public void selectedSportsAreReadBackFromTheSavedText() {
        SportTypeAdapter adapter = new SportTypeAdapter(RuntimeEnvironment.getApplication(), SportTypes.getAllSports());
        adapter.getItem(1).setSelected(true);
        adapter.getItem(4).setSelected(true);

        Settings settings = AppPreferences.getSettings();
        // Following the index-and-space format the sports page saves, positions 1 and 4 give the
        // text "1 4 ".
        settings.setSport(adapter.getSelectedIndicesText());
        AppPreferences.saveSettings(settings);

        assertEquals(2, AppPreferences.getSettings().getSportCount());
        assertArrayEquals(new String[] {SportTypes.getSport(1).getCode(), SportTypes.getSport(4).getCode()},
                SochiApp.getInstance().getSelectedSportNames());
    }
}
