/*
 * Holds String.format templates for the country and athlete search screens, with one variant per
 * language (RU, EN, FR). The caller formats a template with the typed text and, for the filtered
 * athlete variants, a country or sport value. The result is a raw SQL string. Each "%%" becomes a
 * literal SQL wildcard, and each "%s" is placed between quotes exactly as given.
 */
package com.sellelin.results.db.provider;

public class DbHelper$SearcgQuery {

    /**
     * The RU variant matches against name_ru_index but sorts by id, while the EN and FR variants
     * sort by the name they match on.
     */
    public static final String COUNTRY_SEARCH_QUERY_RU = "SELECT * FROM country WHERE name_ru_index LIKE '%%%s%%' ORDER BY id ASC";
    public static final String COUNTRY_SEARCH_QUERY_EN = "SELECT * FROM country WHERE name_en LIKE '%%%s%%' ORDER BY name_en ASC";
    public static final String COUNTRY_SEARCH_QUERY_FR = "SELECT * FROM country WHERE name_fr LIKE '%%%s%%' ORDER BY name_fr ASC";


    /**
     * The athlete search is a prefix match. For example, format(..., "Iv", "RUS") yields LIKE
     * 'Iv%' AND country='RUS'. The join to athlete_sport can return one row per sport for an
     * athlete, and GROUP BY on the print name folds those rows into one per name.
     */
    public static final String ATHLETE_SEARCH_QUERY_COUNTRY_RU = "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_ru_index LIKE '%s%%' AND country='%s' GROUP BY print_name_ru ORDER BY print_name_ru ASC";
    /**
     * The second argument is compared with id_sport as a quoted string, so only athletes linked to
     * that sport through athlete_sport are returned.
     */
    public static final String ATHLETE_SEARCH_QUERY_SPORT_RU = "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_ru_index LIKE '%s%%' AND id_sport='%s' GROUP BY print_name_ru ORDER BY print_name_ru ASC";
    /**
     * This is the unfiltered form. It takes a single argument, so passing an extra country or
     * sport value has no effect on the SQL.
     */
    public static final String ATHLETE_SEARCH_QUERY_RU = "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_ru_index LIKE '%s%%' GROUP BY print_name_ru ORDER BY print_name_ru ASC";



    /**
     * The EN and FR athlete queries match the plain print_name_* column, whereas the RU queries
     * use the *_index column for matching but still group and sort by print_name_ru.
     */
    public static final String ATHLETE_SEARCH_QUERY_COUNTRY_EN = "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_en LIKE '%s%%' AND country='%s' GROUP BY print_name_en ORDER BY print_name_en ASC";
    public static final String ATHLETE_SEARCH_QUERY_SPORT_EN = "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_en LIKE '%s%%' AND id_sport='%s' GROUP BY print_name_en ORDER BY print_name_en ASC";
    public static final String ATHLETE_SEARCH_QUERY_EN = "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_en LIKE '%s%%' GROUP BY print_name_en ORDER BY print_name_en ASC";

    public static final String ATHLETE_SEARCH_QUERY_COUNTRY_FR = "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_fr LIKE '%s%%' AND country='%s' GROUP BY print_name_fr ORDER BY print_name_fr ASC";
    public static final String ATHLETE_SEARCH_QUERY_SPORT_FR = "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_fr LIKE '%s%%' AND id_sport='%s' GROUP BY print_name_fr ORDER BY print_name_fr ASC";
    public static final String ATHLETE_SEARCH_QUERY_FR = "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_fr LIKE '%s%%' GROUP BY print_name_fr ORDER BY print_name_fr ASC";

    /**
     * Unlike the plain athlete search, the favourite search is a substring match ('%x%'). It also
     * keeps only rows with is_fav=1, so an empty search text lists every favourite.
     */
    public static final String ATHLETE_FAVORITE_SEARCH_QUERY_RU = "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_ru_index LIKE '%%%s%%' AND is_fav=1 GROUP BY print_name_ru ORDER BY print_name_ru ASC";
    public static final String ATHLETE_FAVORITE_SEARCH_QUERY_EN = "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_en LIKE '%%%s%%' AND is_fav=1 GROUP BY print_name_en ORDER BY print_name_en ASC";
    public static final String ATHLETE_FAVORITE_SEARCH_QUERY_FR = "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_fr LIKE '%%%s%%' AND is_fav=1  GROUP BY print_name_fr ORDER BY print_name_fr ASC";
}
