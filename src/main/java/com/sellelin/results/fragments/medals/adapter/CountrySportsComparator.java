/*
 * Orders country sport entries by a weighted medal score, highest first, with case-insensitive
 * sport-title order as tie-break. The raw compare casts both objects and reads the order from the
 * owning adapter at call time.
 */
package com.sellelin.results.fragments.medals.adapter;

import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.CountryMedalCount;
import com.sellelin.results.entity.SportTypeItem;

import java.util.Comparator;

class CountrySportsComparator implements Comparator {

    final CountrySportsAdapter adapter;

    CountrySportsComparator(CountrySportsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Weights keep one medal colour dominant: under gold order a score is gold×1,000,000 +
     * silver×1,000 + bronze, so 2-0-5 scores 2,000,005 and beats 1-30-0 at 1,030,000; this holds
     * while the lower counts stay under 1,000.
     */
    private int compareEntries(CountrySportsSortOrder sortOrder, CountryMedalCount e1, CountryMedalCount e2) {
        int firstWeightThird = 1;
        int firstWeightSecond = 1000;
        int firstWeightFirst = 1000000;

        SportTypeItem sport1 = SportTypes.findSportByCode(e1.getCountryName());
        SportTypeItem sport2 = SportTypes.findSportByCode(e2.getCountryName());
        // Both codes must resolve to sports here, as their title resources are read without a
        // check.
        int compared = adapter.getContext().getResources().getString(sport1.getTitleRes()).compareToIgnoreCase(adapter.getContext().getResources().getString(sport2.getTitleRes()));

        switch (sortOrder) {

            case SORT_BY_GOLD:
                break;

            case SORT_BY_SILVER:
                int tmp = firstWeightSecond;
                firstWeightSecond = firstWeightFirst;
                firstWeightFirst = tmp;
                break;

            // Bronze order ranks bronze first, then gold, then silver.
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

        int totalRating2 = firstWeightThird * e2.getBronzeCount() + firstWeightSecond * e2.getSilverCount() + firstWeightFirst * e2.getGoldCount();
        int totalRating1 = firstWeightThird * e1.getBronzeCount() + firstWeightSecond * e1.getSilverCount() + firstWeightFirst * e1.getGoldCount();
        // Subtracting the first score from the second puts higher scores first; under name order
        // every weight is zero, so only the titles decide.
        int a = totalRating2 - totalRating1;

        return (a == 0 ? compared : a);
    }

    public int compareCountrySports(CountryMedalCount e1, CountryMedalCount e2) {
        return compareEntries(adapter.sortOrder, e1, e2);
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareCountrySports((CountryMedalCount) object, (CountryMedalCount) object2);
    }

}
