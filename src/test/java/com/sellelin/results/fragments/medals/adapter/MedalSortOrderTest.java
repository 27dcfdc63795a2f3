/*
 * Tests the sort orders of MedalTotalAdapter, MedalistsAdapter and CountrySportsAdapter by handing
 * each one a list and calling setSortOrder. The assertions read the same list afterwards, so they
 * rely on setSortOrder reordering the list it was given. Ties are broken by gold for the medal
 * table, by name for medalists and by the sport's resource title for a country's sports.
 */
package com.sellelin.results.fragments.medals.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.CompetitionSummary;
import com.sellelin.results.entity.CountryMedalCount;
import com.sellelin.results.entity.ResultSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The sort orders of the medal table, the medalists and a country's sports, through the adapters' setSortOrder. */
@RunWith(RobolectricTestRunner.class)
public class MedalSortOrderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets fourth to the sum of the three medals, because the total sort reads it.
     */
    private static CompetitionSummary country(String code, int gold, int silver, int bronze) {
        CompetitionSummary c = new CompetitionSummary();
        c.setLabel(code);
        c.setFirst(gold);
        c.setSecond(silver);
        c.setThird(bronze);
        c.setFourth(gold + silver + bronze);
        return c;
    }

    private static String labels(List<CompetitionSummary> list) {
        StringBuilder sb = new StringBuilder();
        for (CompetitionSummary c : list) sb.append(c.getLabel()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void totalSortsByTotalThenByGold() {
        List<CompetitionSummary> rows = new ArrayList<CompetitionSummary>();
        rows.add(country("AUT", 0, 1, 5));
        rows.add(country("NOR", 3, 2, 1));
        rows.add(country("CAN", 1, 1, 1));
        rows.add(country("GER", 4, 0, 2));
        // Totals are AUT 6, NOR 6, CAN 3 and GER 6. The three-way tie at 6 is broken by gold (GER
        // 4, NOR 3, AUT 0), which gives GER NOR AUT CAN.
        new MedalTotalAdapter(context, rows).setSortOrder(MedalTotalSortOrder.SORT_BY_TOTAL);
        assertEquals("GER NOR AUT CAN", labels(rows));
    }

    @Test
    public void silverSortsBySilverThenGold() {
        List<CompetitionSummary> rows = new ArrayList<CompetitionSummary>();
        rows.add(country("AUT", 0, 2, 5));
        rows.add(country("NOR", 3, 2, 1));
        rows.add(country("GER", 9, 1, 0));
        // Silver is AUT 2, NOR 2 and GER 1. The tie is broken by gold, NOR 3 over AUT 0, which
        // gives NOR AUT GER.
        new MedalTotalAdapter(context, rows).setSortOrder(MedalTotalSortOrder.SORT_BY_SILVER);
        assertEquals("NOR AUT GER", labels(rows));
    }

    @Test
    public void nameSortsByCountryCode() {
        List<CompetitionSummary> rows = new ArrayList<CompetitionSummary>();
        rows.add(country("NOR", 3, 2, 1));
        rows.add(country("AUT", 0, 2, 5));
        rows.add(country("GER", 9, 1, 0));
        new MedalTotalAdapter(context, rows).setSortOrder(MedalTotalSortOrder.SORT_BY_NAME);
        assertEquals("AUT GER NOR", labels(rows));
    }

    @Test
    public void medalistsSortByBronzeThenNameOnTies() {
        List<ResultSummary> rows = new ArrayList<ResultSummary>();
        // Bronze is 2, 2 and 1. The tie between "Zeller" and "berg" must put "berg" first, which
        // requires case-insensitive name order, since "Z" sorts before "b" by character code.
        rows.add(medalist("Zeller", 1, 0, 2));
        rows.add(medalist("berg", 1, 0, 2));
        rows.add(medalist("Adams", 2, 0, 1));
        new MedalistsAdapter(context, rows).setSortOrder(MedalistsSortOrder.SORT_BY_BRONZE);
        assertEquals("berg", rows.get(0).getDetail());
        assertEquals("Zeller", rows.get(1).getDetail());
        assertEquals("Adams", rows.get(2).getDetail());
    }

    private static ResultSummary medalist(String name, int gold, int silver, int bronze) {
        ResultSummary r = new ResultSummary();
        r.setDetail(name);
        r.setFirst(gold);
        r.setSecond(silver);
        r.setThird(bronze);
        return r;
    }

    @Test
    public void countrySportsSortByGoldThenSportTitle() {
        // Loads the sport table that findSportByCode reads further down.
        SportTypes.loadSports();
        List<CountryMedalCount> rows = new ArrayList<CountryMedalCount>();
        rows.add(sport("ST", "Silver", "Silver"));
        rows.add(sport("BT", "Gold"));
        rows.add(sport("BS", "Gold"));
        // ST has no gold, while BT and BS have one each. Their relative order follows their titles
        // from resources rather than their codes, so the test compares titles instead of expecting
        // fixed codes.
        new CountrySportsAdapter(context, rows).setSortOrder(CountrySportsSortOrder.SORT_BY_GOLD);
        String first = context.getString(SportTypes.findSportByCode(rows.get(0).getCountryName()).getTitleRes());
        String second = context.getString(SportTypes.findSportByCode(rows.get(1).getCountryName()).getTitleRes());
        assertEquals(true, first.compareToIgnoreCase(second) < 0);
        assertEquals("ST", rows.get(2).getCountryName());
    }

    /**
     * The sport code goes where CountryMedalCount keeps getCountryName, and each argument adds one
     * medal of that category.
     */
    private static CountryMedalCount sport(String code, String... medals) {
        CountryMedalCount c = new CountryMedalCount(code);
        for (String m : medals) c.addMedal(m);
        return c;
    }
}
