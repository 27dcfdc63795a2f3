/*
 * Orders medalists by a weighted medal score, highest first, breaking ties by case-insensitive
 * detail text, with the order read from the adapter at compare time.
 */
package com.sellelin.results.fragments.medals.adapter;

import com.sellelin.results.entity.ResultSummary;

import java.util.Comparator;

class MedalistsComparator implements Comparator {

    final MedalistsAdapter adapter;

    MedalistsComparator(MedalistsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Gold order scores gold×1,000,000 + silver×1,000 + bronze, so 1-2-0 gives 1,002,000 and beats
     * 0-9-9 at 9,009; silver and bronze orders move their colour to the top weight, and name order
     * zeroes every weight.
     */
    private int compareEntries(MedalistsSortOrder sortOrder, ResultSummary e1, ResultSummary e2) {
        int firstWeightThird = 1;
        int firstWeightSecond = 1000;
        int firstWeightFirst = 1000000;

        int compared = e1.getDetail().compareToIgnoreCase(e2.getDetail());

        switch (sortOrder) {

            case SORT_BY_GOLD:
                break;

            case SORT_BY_SILVER:
                int tmp = firstWeightSecond;
                firstWeightSecond = firstWeightFirst;
                firstWeightFirst = tmp;
                break;

            case SORT_BY_BRONZE:
                firstWeightSecond = 1;
                firstWeightThird = 1000000;
                firstWeightFirst = 1000;
                break;

            case SORT_BY_NAME:
                firstWeightFirst = firstWeightSecond = firstWeightThird = 0;
                break;

            default:
                // nothing... should not happen
                break;
        }

        int totalRating2 = firstWeightThird * e2.getThird() + firstWeightSecond * e2.getSecond() + firstWeightFirst * e2.getFirst();
        int totalRating1 = firstWeightThird * e1.getThird() + firstWeightSecond * e1.getSecond() + firstWeightFirst * e1.getFirst();
        // The second score minus the first sorts descending; zero falls through to the detail-text
        // comparison.
        int a = totalRating2 - totalRating1;

        return (a == 0 ? compared : a);
    }

    public int compareMedalists(ResultSummary e1, ResultSummary e2) {
        return compareEntries(adapter.sortOrder, e1, e2);
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareMedalists((ResultSummary) object, (ResultSummary) object2);
    }

}
