/*
 * Lists the sports the app covers and converts between a Sport, its ordinal position and a
 * SportCode. indexOf and fromOrdinal are inverse only for non-null sports, and fromSportCode folds
 * the NA code into SKIING.
 */
package com.sellelin.results.entity;

public enum Sport {
	ICE_HOCKEY,
	CURLING,
	SKIING,
	BIATHLON,
	BOBSLEIGH, 
	CROSS_COUNTY_SKIING, 
	FIGURE_SKATING, 
	FREESTYLE_SKIING, 
	LUGE,
	NORDIC_COMBINED, 
	SHORT_TRACK, 
	SKI_JUMPING, 
	SNOWBOARD, 
	SPEED_SKATING,
    SKELETON,
    PARA_BIATHLON,
    PARA_ALPIN_SKIING,
    PARA_CROSS_COUNTY_SKIING,
    PARA_CURLING,
    PARA_ICE_HOCKEY;

    /**
     * Scans values() for a match; a null or unmatched argument yields 0, which is ICE_HOCKEY's
     * position.
     */
    public static int indexOf(Sport sport) {
        int index = 0;
        Sport[] sports = Sport.values();
        for (int i = 0; i < sports.length; ++i) {
            if (sports[i].equals(sport)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Indexes values() directly, so any value outside 0..19 throws ArrayIndexOutOfBoundsException.
     */
    public static Sport fromOrdinal(int ordinal) {
        return values()[ordinal];
    }

    /**
     * Maps each code to its Sport; NA has no case and falls to the default, so it becomes SKIING,
     * the same result as AS, and a null code throws NullPointerException at the switch.
     */
    public static Sport fromSportCode(SportCode sportCode) {
        switch (sportCode) {
        case AS:
            return SKIING;
        case BT:
            return BIATHLON;
        case BS:
            return BOBSLEIGH;
        case CC:
            return CROSS_COUNTY_SKIING;
        case CU:
            return CURLING;
        case FS:
            return FIGURE_SKATING;
        case FR:
            return FREESTYLE_SKIING;
        case IH:
            return ICE_HOCKEY;
        case LG:
            return LUGE;
        case NC:
            return NORDIC_COMBINED;
        case ST:
            return SHORT_TRACK;
        case SN:
            return SKELETON;
        case SJ:
            return SKI_JUMPING;
        case SB:
            return SNOWBOARD;
        case SS:
            return SPEED_SKATING;
        case PAS:
            return PARA_ALPIN_SKIING;
        case PBT:
            return PARA_BIATHLON;
        case PCC:
            return PARA_CROSS_COUNTY_SKIING;
        case PCU:
            return PARA_CURLING;
        case PIH:
            return PARA_ICE_HOCKEY;
        default:
            return SKIING;
        }
    }

}
