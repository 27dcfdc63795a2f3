/*
 * Checks the order CompetitorComparator puts competitors in. Ranked competitors come first by rank
 * number, with "=" ties counted as that number. Unranked ones follow in start order, and those
 * with a status code come last. The competitor helper maps rank, start order and status code onto
 * the data object's fields.
 */
package com.sellelin.results.api;

import com.sellelin.results.entity.SportOtherCompetitorData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/* The order of competitors on the results screens: rank (ties by "="), unranked by start order, status codes (IRM) last. */
public class CompetitorSortTest {

    private static SportOtherCompetitorData competitor(String rank, String startOrder, String irm) {
        SportOtherCompetitorData data = new SportOtherCompetitorData();
        // These are the fields the comparator reads: subtitle holds the rank, title the start
        // order, verified marks that a status code is present and nickname holds that code.
        data.subtitle = rank;
        data.title = startOrder;
        data.verified = irm != null;
        data.nickname = irm;
        return data;
    }

    @Test
    public void ranksFirstThenStartOrderThenStatusCodes() {
        SportOtherCompetitorData dsq = competitor("-", "1", "DSQ");
        SportOtherCompetitorData dnf = competitor("-", "2", "DNF");
        // "=2" must sort between 1 and 10, so the comparison is numeric; as text, "10" would sort
        // before "2".
        SportOtherCompetitorData second = competitor("=2", "3", null);
        SportOtherCompetitorData first = competitor("1", "9", null);
        SportOtherCompetitorData tenth = competitor("10", "4", null);
        List<SportOtherCompetitorData> ranked = new ArrayList<SportOtherCompetitorData>(Arrays.asList(dsq, tenth, second, dnf, first));
        Collections.sort(ranked, new CompetitorComparator());
        // Expected order is 1, =2, 10, then DNF before DSQ, even though DSQ has the lower start
        // order.
        assertEquals(Arrays.asList(first, second, tenth, dnf, dsq), ranked);

        SportOtherCompetitorData late = competitor("-", "7", null);
        SportOtherCompetitorData early = competitor("-", "5", null);
        List<SportOtherCompetitorData> racing = new ArrayList<SportOtherCompetitorData>(Arrays.asList(late, early, first));
        Collections.sort(racing, new CompetitorComparator());
        // Unranked competitors without a status follow the ranked one, by start order: 5, then 7.
        assertEquals(Arrays.asList(first, early, late), racing);
    }
}
