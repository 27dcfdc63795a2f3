/*
 * Columns by which the medal totals rows are sorted and highlighted.
 */
package com.sellelin.results.fragments.medals.adapter;

public enum MedalTotalSortOrder {
    SORT_BY_TOTAL,
    SORT_BY_GOLD,
    SORT_BY_SILVER,
    SORT_BY_BRONZE,
    SORT_BY_NAME
}
