/*
 * Static registry of sport entries, each with three drawable ids, a name string id and a
 * two-letter code. The list is filled on first use of the class and rebuilt in place by loadSports
 * according to AppConfig.paraMode. List positions are the indexes stored in settings and resolved
 * by getSport. The order of the adds therefore defines those indexes, and it differs between
 * modes.
 */
package com.sellelin.results.app;

import android.util.Log;

import com.sellelin.results.R;
import com.sellelin.results.entity.SportTypeItem;

import java.util.ArrayList;

public abstract class SportTypes {

    /**
     * Shared by every caller; getAllSports hands out this same list.
     */
    private static ArrayList<SportTypeItem> sports;

    static {
        sports = new ArrayList<SportTypeItem>();
        // The mode in effect on first access decides the initial contents, and AppConfig.applyMode
        // also runs at that point.
        loadSports();
    }

    /**
     * Out-of-range high indexes fall back to entry 0. For example, index 7 in para mode, with 5
     * entries, returns the biathlon item. A negative index throws from ArrayList.get.
     */
    public static SportTypeItem getSport(int index) {
        return index < sports.size() ? sports.get(index) : sports.get(0);
    }

    /**
     * Linear, case-insensitive scan; codes are unique within each mode's list, so the first match
     * is the only one. A null or unknown code logs an error and yields null.
     */
    public static SportTypeItem findSportByCode(String sportCode) {
        for (int i = 0; i < sports.size(); i++) {
            if (sports.get(i).getCode().equalsIgnoreCase(sportCode))
                return sports.get(i);
        }
        Log.e("StaticContent", "Unknown sport code: " + sportCode);
        return null;
    }

    /**
     * Clears and refills the same list object, so holders of getAllSports see the new entries. The
     * items are new objects, so setSelected calls made on the old ones don't carry over.
     */
    public static void loadSports() {
        AppConfig.applyMode();

        sports.clear();

        // Normal mode has 15 entries and para mode 5, so one code can sit at different indexes.
        // For example, "CC" is index 5 here but 3 in para mode.
        if (!AppConfig.paraMode) {
            sports.add(new SportTypeItem(R.drawable.ic_big_biathlon, R.drawable.blue_biathlon, R.drawable.pictogram_bar_biathlon, R.string.biathlon, "BT"));
            sports.add(new SportTypeItem(R.drawable.ic_big_bobsleigh, R.drawable.blue_bobsleigh, R.drawable.pictogram_bar_bobsleigh, R.string.bobsleigh, "BS"));
            sports.add(new SportTypeItem(R.drawable.ic_big_alpine_skiing, R.drawable.blue_alpine_skiing, R.drawable.pictogram_bar_alpine_skiing, R.string.alpine_skiing, "AS"));
            sports.add(new SportTypeItem(R.drawable.ic_big_curling, R.drawable.blue_curling, R.drawable.pictogram_bar_curling, R.string.sport_curling, "CU"));
            sports.add(new SportTypeItem(R.drawable.ic_big_nordic_combined, R.drawable.blue_nordic_combined, R.drawable.pictogram_bar_nordic_combined, R.string.nordic_combined, "NC"));
            sports.add(new SportTypeItem(R.drawable.ic_big_cross_country_skiing, R.drawable.blue_cross_country_skiing, R.drawable.pictogram_bar_cross_country_skiing, R.string.cross_country_skiing, "CC"));
            sports.add(new SportTypeItem(R.drawable.ic_big_ski_jumping, R.drawable.blue_ski_jumping, R.drawable.pictogram_bar_ski_jumping, R.string.ski_jumping, "SJ"));
            sports.add(new SportTypeItem(R.drawable.ic_big_luge, R.drawable.blue_luge, R.drawable.pictogram_bar_luge, R.string.luge, "LG"));
            sports.add(new SportTypeItem(R.drawable.ic_big_skeleton, R.drawable.blue_skeleton, R.drawable.pictogram_bar_skeleton, R.string.skeleton, "SN"));
            sports.add(new SportTypeItem(R.drawable.ic_big_speedskating, R.drawable.blue_speed_skating, R.drawable.pictogram_bar_speed_skating, R.string.speed_skating, "SS"));
            sports.add(new SportTypeItem(R.drawable.ic_big_snowboard_halfpipe, R.drawable.blue_snowboard_halfpipe, R.drawable.pictogram_bar_snowboard_halfpipe, R.string.snowboard_halfpipe, "SB"));
            sports.add(new SportTypeItem(R.drawable.ic_big_figure_skating, R.drawable.blue_figure_skating, R.drawable.pictogram_bar_figure_skating, R.string.figure_skating, "FS"));
            sports.add(new SportTypeItem(R.drawable.ic_big_freestyle_skiing_aerials, R.drawable.blue_freestyle_skiing_aerials, R.drawable.pictogram_bar_freestyle_aerials, R.string.freestyle_skiing_aerials, "FR"));
            sports.add(new SportTypeItem(R.drawable.ic_big_hockey, R.drawable.blue_hockey, R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, "IH"));
            sports.add(new SportTypeItem(R.drawable.ic_big_short_track, R.drawable.blue_short_track, R.drawable.pictogram_bar_short_track, R.string.short_track, "ST"));
        } else {
            sports.add(new SportTypeItem(R.drawable.ic_big_para_biathlon, R.drawable.blue_para_biathlon, R.drawable.pictogram_bar_para_biathlon, R.string.para_biatlon, "BT"));
            sports.add(new SportTypeItem(R.drawable.ic_big_para_alpine_skiing, R.drawable.blue_para_alpine_skiing, R.drawable.pictogram_bar_para_alpine_skiing, R.string.para_alpine_skiing, "AS"));
            sports.add(new SportTypeItem(R.drawable.ic_big_para_curling, R.drawable.blue_para_curling, R.drawable.pictogram_bar_para_curling, R.string.para_curling, "CU"));
            sports.add(new SportTypeItem(R.drawable.ic_big_para_cross_country, R.drawable.blue_para_cross_country, R.drawable.pictogram_bar_para_cross_country, R.string.para_cross_country, "CC"));
            sports.add(new SportTypeItem(R.drawable.ic_big_para_ice_hockey, R.drawable.blue_para_ice_hockey, R.drawable.pictogram_bar_para_ice_hockey, R.string.para_ice_hockey, "IH"));
        }
    }

    public static int getSportCount() {
        return sports.size();
    }

    /**
     * Returns the live list rather than a copy, so reloads show through and callers' changes
     * affect every user.
     */
    public static ArrayList<SportTypeItem> getAllSports() {
        return sports;
    }
}
