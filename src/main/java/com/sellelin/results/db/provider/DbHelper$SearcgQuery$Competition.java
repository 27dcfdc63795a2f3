/*
 * Holds String.format templates that look up competition rows by c_code, either by exact match, by
 * suffix match or by substring match.
 */
package com.sellelin.results.db.provider;

public class DbHelper$SearcgQuery$Competition {

    public static final String COMPETITION_EQUALS_QUERY = "SELECT * FROM competition WHERE c_code='%s'";

    /**
     * "%%" formats to a literal "%", so the value "ALP" gives LIKE '%ALP', which matches codes
     * that end with it.
     */
    public static final String COMPETITION_ONE_SIDE_LIKE_QURY = "SELECT * FROM competition WHERE c_code LIKE '%%%s'";

    public static final String COMPETITION_TWOSIDE_LIKE_QUERY = "SELECT * FROM competition WHERE c_code LIKE '%%%s%%'";
}
