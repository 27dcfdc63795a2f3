/*
 * Feeds ApiHelper.buildPlayoffBracket a phases document and checks which bracket slots it fills.
 * The four-game quarterfinals list fills the second round, so its fourth game, home team T3, lands
 * in slot 3. The three-game qualifications list leaves the first round's slots empty.
 */
package com.sellelin.results.api;

import com.sellelin.results.entity.knockout.KnockoutStage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/* The play-off bracket has fixed shapes: a phase fills its slots only when the document gives exactly as many games. */
@RunWith(RobolectricTestRunner.class)
public class KnockoutShapeTest {
    /**
     * Builds a JSON array of count games with home team T<i>, away team U<i> and status 3, so each
     * slot's home team shows which game filled it.
     */
    private static String games(int count) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            out.append(i > 0 ? "," : "").append("{\"homeTeam\":\"T").append(i).append("\",\"awayTeam\":\"U").append(i).append("\",\"status\":3}");
        }
        return out.append("]").toString();
    }

    @Test
    public void aPhaseOfTheRightLengthFillsItsSlotsAWrongLengthLeavesThemEmpty() throws Exception {
        KnockoutStage stage = ApiHelper.buildPlayoffBracket(RuntimeEnvironment.getApplication(), null,
                new JSONObject("{\"phases\":{\"quarterfinals\":" + games(4) + ",\"qualifications\":" + games(3) + "}}"));
        // Index 3 holds the game with home team T3, so games keep their document order in the
        // slots.
        assertEquals("T3", stage.secondRound[3].homeCountry);
        assertNull(stage.firstRound[0].homeCountry);
    }
}
