/*
 * Orders country medal summaries for the totals list: by the fourth value for total order, by
 * weighted medal scores for the colour orders, and by label for name order. Each comparison reads
 * the adapter's current sort order, which must not be null.
 */
package com.sellelin.results.fragments.medals.adapter;

import com.sellelin.results.entity.CompetitionSummary;

import java.util.Comparator;

class MedalTotalComparator implements Comparator {

    final MedalTotalAdapter adapter;

    MedalTotalComparator(MedalTotalAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The score is third + second×1,000 + first×1,000,000 for gold order, with silver and bronze
     * orders moving their colour to the top weight; higher scores come first and equal scores fall
     * back to case-sensitive label order.
     */
    private int compareEntries(MedalTotalSortOrder sortOrder, CompetitionSummary e1, CompetitionSummary e2) {
        int firstWeightThird = 1;
        int firstWeightSecond = 1000;
        int firstWeightFirst = 1000000;

        int compared = e1.getLabel().compareTo(e2.getLabel());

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
        int a = totalRating2 - totalRating1;

        return (a == 0 ? compared : a);
    }

    public int compareMedalTotals(CompetitionSummary e1, CompetitionSummary e2) {

        // Label order is the default result and is left as is for name order.
        int a = e1.getLabel().compareTo(e2.getLabel());
        switch (adapter.sortOrder) {
            case SORT_BY_TOTAL:
                // Higher fourth values come first; on a tie compareEntries receives SORT_BY_TOTAL,
                // which hits its default case and keeps gold-first weights, so with equal fourth
                // values 2 gold sorts before 1 gold.
                a = e2.getFourth() - e1.getFourth();
                if (a == 0) {
                    a = compareEntries(adapter.sortOrder, e1, e2);
                }
                break;

            case SORT_BY_GOLD:
            case SORT_BY_SILVER:
            case SORT_BY_BRONZE:
                a = compareEntries(adapter.sortOrder, e1, e2);
                break;

            case SORT_BY_NAME:
                // nothing
                break;
        }

        return a;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareMedalTotals((CompetitionSummary) object, (CompetitionSummary) object2);
    }

}
