package com.sellelin.results.fragments.base;

import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.util.ResultFormatter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/* The phase code of a results or schedule document decides whether an event is future, live or finished. */
public class EventStatusTest {

    @Test
    public void phaseCodesGiveTheEventStatus() {
        assertEquals(EventStatus.FUTURE, ResultFormatter.getRaceStatus(ResultFormatter.NOT_STARTED));
        assertEquals(EventStatus.FUTURE, ResultFormatter.getRaceStatus(13));
        assertEquals(EventStatus.CURRENT, ResultFormatter.getRaceStatus(4));
        assertEquals(EventStatus.CURRENT, ResultFormatter.getRaceStatus(15));
        assertEquals(EventStatus.COMPLETED, ResultFormatter.getRaceStatus(11));
    }
}
