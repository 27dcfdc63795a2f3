/*
 * Tests the tablet medals section, where menu item 2 shows a medals menu list in
 * frameMedalsTabletMenu and the chosen screen in frameMedalsContent. setUp stores
 * MedalTableScreenTest.RATING so the medal table opens first. Menu positions 1 and 2 open the
 * medalists and the archive. Rows of each screen replace the content pane, and the chosen menu
 * item must survive recreation of the activity.
 */
package com.sellelin.results.fragments.medals;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The medals section on a tablet: menu item 2 opens the medals menu beside its content pane. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class TabletMedalsScreenTest {

    private final StandInResults server = new StandInResults();
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server.start();
        server.put("medal/rating", MedalTableScreenTest.RATING);
        main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 2);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Fragment content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameMedalsContent);
    }

    /**
     * Clicks the menu row with its child view as the clicked view, then settles for 1500 ms so the
     * content pane has been replaced before the caller checks it.
     */
    private void openMedalsMenu(int position) throws InterruptedException {
        ListView menu = (ListView) main.findViewById(R.id.frameMedalsTabletMenu).findViewById(android.R.id.list);
        menu.performItemClick(menu.getChildAt(position), position, position);
        AppRunner.settle(main, 1500);
    }

    @Test
    public void medalTableFillsTheContentPaneAndARowLeadsToTheCountrysMedalists() throws Exception {
        assertTrue(String.valueOf(content()), content() instanceof MedalsTotalFragment);
        ListView table = (ListView) main.findViewById(R.id.medalsTotalList);
        assertEquals("GER NOR", MedalTableScreenTest.codes(table));
        // Tapping the sport title header leaves "GER NOR" unchanged. The total header then puts
        // NOR (6) before GER (5).
        main.findViewById(R.id.allSportTitleSort).performClick();
        assertEquals("GER NOR", MedalTableScreenTest.codes(table));
        main.findViewById(R.id.medalsTotalSort).performClick();
        assertEquals("NOR GER", MedalTableScreenTest.codes(table));

        server.put("medal/?country=NOR", "{\"totalCount\":1,\"items\":[{\"sport\":\"BT\",\"category\":\"Gold\"}]}");
        // After the total sort, position 0 is NOR.
        table.performItemClick(null, 0, 0);
        AppRunner.settle(main, 1500);
        assertTrue(String.valueOf(content()), content() instanceof MedalsCountryFragment);

        server.put("medal/winners?country=NOR&sport=BT", MedalTableScreenTest.WINNERS);
        ((ListView) main.findViewById(R.id.medalsCountrySprotsList)).performItemClick(null, 0, 0);
        AppRunner.settle(main, 1500);
        assertTrue(String.valueOf(content()), content() instanceof SportAthletesFragment);
        assertTrue(AppRunner.texts(main).contains("Ole"));
    }

    @Test
    public void medalistRowOpensTheProfileBesideTheMenu() throws Exception {
        server.put("medal/winners", MedalTableScreenTest.WINNERS);
        // Menu position 1 opens the medalists.
        openMedalsMenu(1);
        assertTrue(String.valueOf(content()), content() instanceof MedalistsFragment);
        ((ListView) main.findViewById(R.id.medalsMedalistsList)).performItemClick(null, 0, 0);
        AppRunner.settle(main, 500);
        assertTrue(String.valueOf(content()), content() instanceof AthleteProfileFragment2);
    }

    @Test
    public void chosenMenuItemAndItsPaneComeBackWhenTheActivityIsRecreated() throws Exception {
        server.put("medal/winners", MedalTableScreenTest.WINNERS);
        openMedalsMenu(1);
        // recreateMain returns a new activity, and main is reassigned because content() and the
        // menu lookup read the current instance.
        main = AppRunner.recreateMain();
        assertTrue(String.valueOf(content()), content() instanceof MedalistsFragment);
        MedalsMenuFragment menu = (MedalsMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameMedalsTabletMenu);
        assertEquals(1, menu.getSelectedIndex());
    }

    @Test
    public void archiveItemLoadsTheArchiveInTheWebView() throws Exception {
        // Menu position 2 opens the archive, and the Robolectric shadow of the WebView reports the
        // last URL it loaded.
        openMedalsMenu(2);
        assertTrue(String.valueOf(content()), content() instanceof MedalsArchiveFragment);
        WebView web = (WebView) ((MedalsArchiveFragment) content()).getView().findViewById(R.id.webFragment);
        assertEquals(main.getString(R.string.medals_archive_link), shadowOf(web).getLastLoadedUrl());
    }
}
