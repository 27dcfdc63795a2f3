/*
 * Holds integer identifiers for the app's menus, one constant per screen or activity menu. The
 * class is final, and all of its members are static constants. The names are sorted
 * alphabetically, and the values rise by one from each entry to the next in that same order. Code
 * that needs a menu id can refer to a constant by name instead of a raw number.
 */
package com.sellelin.results;

public final class MenuIds {	
	
    // menus
    public static final int menu_activity_settings = 2131558400;
    /**
     * Each value here is exactly one greater than the line above it, and the list keeps that
     * pattern to the end.
     */
    public static final int menu_fragment_medals = 2131558401;
    public static final int menu_fragment_schedule = 2131558402;
    public static final int menu_fragment_schedule_calendar = 2131558403;
    public static final int menu_fragment_settings_menu_ok = 2131558404;
    public static final int menu_fragment_shedule_tablet = 2131558405;
    public static final int menu_fragment_sport_curling = 2131558406;
    public static final int menu_fragment_sport_curling_results = 2131558407;
    public static final int menu_fragment_sport_curling_team_statistics = 2131558408;
    public static final int menu_fragment_sport_curling_tournament_table = 2131558409;
    public static final int menu_fragment_sport_curling_tournament_table_final = 2131558410;
    public static final int menu_fragment_sport_figure_skating = 2131558411;
    public static final int menu_fragment_sport_ice_hockey = 2131558412;
    public static final int menu_fragment_sport_ice_hockey_game_statistic = 2131558413;
    /**
     * The group entries follow name order, so "group_competitions" sits between "group_c" and
     * "group_d".
     */
    public static final int menu_fragment_sport_ice_hockey_group = 2131558414;
    public static final int menu_fragment_sport_ice_hockey_group_a = 2131558415;
    public static final int menu_fragment_sport_ice_hockey_group_b = 2131558416;
    public static final int menu_fragment_sport_ice_hockey_group_c = 2131558417;
    public static final int menu_fragment_sport_ice_hockey_group_competitions = 2131558418;
    public static final int menu_fragment_sport_ice_hockey_group_d = 2131558419;
    public static final int menu_fragment_sport_ice_hockey_tournament_table_final = 2131558420;
    public static final int menu_fragment_sport_ice_hockey_tournament_table_final_men = 2131558421;
    public static final int menu_fragment_sport_ice_hockey_tournament_table_final_women = 2131558422;

}
