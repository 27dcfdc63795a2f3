/*
 * Pins, without a Robolectric runner, static helpers of ResultFormatter and ODFTools: phase codes
 * to EventStatus, rank and medal-place strings from JSON, and event codes to a ski technique or
 * the standard-event flag.
 */
package com.sellelin.results.fragments.base;

import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.util.SkiTechnique;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.ResultFormatter;

import org.json.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/* The phase code of a results or schedule document decides whether an event is future, live or finished. */
public class EventStatusTest {

    @Test
    public void phaseCodesGiveTheEventStatus() {
        // NOT_STARTED and 13 give FUTURE, 4 and 15 give CURRENT, 11 gives COMPLETED; only these
        // five inputs are pinned.
        assertEquals(EventStatus.FUTURE, ResultFormatter.getRaceStatus(ResultFormatter.NOT_STARTED));
        assertEquals(EventStatus.FUTURE, ResultFormatter.getRaceStatus(13));
        assertEquals(EventStatus.CURRENT, ResultFormatter.getRaceStatus(4));
        assertEquals(EventStatus.CURRENT, ResultFormatter.getRaceStatus(15));
        assertEquals(EventStatus.COMPLETED, ResultFormatter.getRaceStatus(11));
    }

    @Test
    public void ranksShowTiesAndMedalsGiveThePlace() throws Exception {
        // rankEqual Y prefixes the rank with =, so rank 2 becomes =2; a missing rank and a null
        // object both give -.
        assertEquals("=2", ResultFormatter.getRank(new JSONObject("{\"rank\":\"2\",\"rankEqual\":\"Y\"}")));
        assertEquals("-", ResultFormatter.getRank(new JSONObject("{}")));
        assertEquals("-", ResultFormatter.getRank(null));
        // A ME_GOLD code replaces the place with 1, while an empty medal code passes the place 4
        // through.
        assertEquals("1", ResultFormatter.getMedalPlace("ME_GOLD", "4"));
        assertEquals("4", ResultFormatter.getMedalPlace("", "4"));
    }

    @Test
    public void eventCodesChooseTheScreenLayout() {
        // The technique comes from the event code alone, so each of these three codes picks a
        // different layout.
        assertEquals(SkiTechnique.CLASSIC, ODFTools.getCrossStyle("CCW015100"));
        assertEquals(SkiTechnique.SPRINT, ODFTools.getCrossStyle("CCW002100"));
        assertEquals(SkiTechnique.RELAY, ODFTools.getCrossStyle("CCX410100"));
        assertTrue(ODFTools.isStandardEvent("LGM020100")); // luge: every event but singles (010) is a team event
        assertFalse(ODFTools.isStandardEvent("LGM010100"));
        // A BT code with event 405 also counts as standard.
        assertTrue(ODFTools.isStandardEvent("BTX405100"));
    }
}
