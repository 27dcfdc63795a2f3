/*
 * Tests the phone medals section of MainActivity under Robolectric, fed by a StandInResults
 * server. setUp stores the medal rating and opens menu item 2 before each test. The tests then
 * drive the medal table's sorting, the path from a country to its sports and medalists, the
 * medalists list and the archive button. RATING, WINNERS and codes are package-visible so the
 * tablet test can reuse them.
 */
package com.sellelin.results.fragments.medals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The medals section on a phone: menu item 2 of MainActivity, on documents of the stand-in results server. */
@RunWith(RobolectricTestRunner.class)
public class MedalTableScreenTest {

    /**
     * Two countries: NOR has rank 1 and a total of 6, and GER has rank 2 and a total of 5 but more
     * gold (4 against 3).
     */
    static final String RATING = "[{\"id\":\"NOR\",\"name\":\"Norway\",\"rank\":1,\"gold\":3,\"silver\":2,\"bronze\":1,\"total\":6},"
            + "{\"id\":\"GER\",\"name\":\"Germany\",\"rank\":2,\"gold\":4,\"silver\":0,\"bronze\":1,\"total\":5}]";
    static final String WINNERS = "[{\"athlete\":\"1001\",\"athleteName\":\"Ole\",\"country\":\"NOR\",\"gold\":2,\"bronze\":1}]";

    private final StandInResults server = new StandInResults();
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server.start();
        server.put("medal/rating", RATING);
        main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 2);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Joins the labels of the adapter's items with spaces and skips null items, such as the
     * divider row, so the result lists only country codes in display order.
     */
    static String codes(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null) out.append(((com.sellelin.results.entity.CompetitionSummary) item).getLabel()).append(' ');
        }
        return out.toString().trim();
    }

    private Fragment content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void medalTableShowsTheServersRowsAndSortsByTheTappedHeader() throws Exception {
        String texts = AppRunner.texts(main);
        // Texts are newline-joined: country code, then gold, silver, bronze and total.
        assertTrue(texts, texts.contains("NOR\n3\n2\n1\n6"));
        ListView table = (ListView) main.findViewById(R.id.medalsTotalList);
        // The initial order puts GER (4 gold) before NOR (3 gold), and tapping the total header
        // puts NOR (6) before GER (5).
        assertEquals("GER NOR", codes(table));
        main.findViewById(R.id.medalsTotalSort).performClick();
        assertEquals("NOR GER", codes(table));
    }

    @Test
    public void countryRowOpensItsSportsAndASportItsMedalists() throws Exception {
        // Three medals spread over two sports (BT twice, CC once), so the country's sport list
        // must have 2 rows.
        server.put("medal/?country=NOR", "{\"totalCount\":3,\"items\":[{\"sport\":\"BT\",\"category\":\"Gold\"},"
                + "{\"sport\":\"BT\",\"category\":\"Silver\"},{\"sport\":\"CC\",\"category\":\"Gold\"}]}");
        server.put("medal/winners?country=NOR&sport=BT", WINNERS);
        ListView table = (ListView) main.findViewById(R.id.medalsTotalList);
        // the divider row under the table opens nothing
        table.performItemClick(null, table.getCount() - 1, 0);
        // Position 1 is NOR in the initial "GER NOR" order, matching the "medal/?country=NOR"
        // document.
        table.performItemClick(null, 1, 1);
        AppRunner.settle(main, 1500);
        assertTrue(content() instanceof MedalsCountryFragment);
        ListView sports = (ListView) main.findViewById(R.id.medalsCountrySprotsList);
        assertEquals(2, sports.getAdapter().getCount());

        // Here getCountryName holds the sport code, and the two sports may come in either order,
        // so the BT row's position is looked up.
        int bt = "BT".equals(((com.sellelin.results.entity.CountryMedalCount) sports.getAdapter().getItem(0)).getCountryName()) ? 0 : 1;
        sports.performItemClick(null, bt, bt);
        AppRunner.settle(main, 1500);
        assertTrue(content() instanceof SportAthletesFragment);
        String texts = AppRunner.texts(main);
        assertTrue(texts, texts.contains("Ole"));
    }

    @Test
    public void medalistRowOpensTheAthleteProfile() throws Exception {
        server.put("medal/winners", WINNERS);
        main.findViewById(R.id.btnMedalsMedalists).performClick();
        AppRunner.settle(main, 1500);
        ListView medalists = (ListView) main.findViewById(R.id.medalsMedalistsList);
        assertTrue(AppRunner.texts(main), AppRunner.texts(main).contains("Ole"));
        medalists.performItemClick(null, 0, 0);
        AppRunner.settle(main, 500);
        assertTrue(String.valueOf(content()), content() instanceof AthleteProfileFragment);
    }

    @Test
    public void archiveButtonOpensTheArchiveInTheBrowser() throws Exception {
        main.findViewById(R.id.btnMedalsArchive).performClick();
        // settle returns the Intent the activity started, which must be a view of the archive link
        // string.
        Intent browser = AppRunner.settle(main, 200);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(main.getString(R.string.medals_archive_link), browser.getDataString());
    }
}
