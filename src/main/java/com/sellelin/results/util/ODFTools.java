/*
 * Splits fixed-width ODF event ids into sport, event, unit and phase segments and maps those codes
 * to enums and display strings. Each get method slices its segment through getCodePart and a
 * CodeSegment, then often hands the slice to a parse method that also accepts a bare code. Ids
 * shorter than nine characters yield empty segments, and unrecognized codes yield null, some with
 * a log line. The three phase-title builders share one pattern: parse the phase and unit codes,
 * choose a prefix, then append a group letter or the unit number.
 */
package com.sellelin.results.util;

import android.content.Context;
import android.util.Log;

import com.sellelin.results.R;
import com.sellelin.results.api.RequestType;

public class ODFTools {
    private static final String TAG = "ODFTools";

    /**
     * Indexed by unit - 1, so units 1 to 6 map to A to F; other units fall back to the number.
     */
    private static String[] GROUP_LETTERS = { "A", "B", "C", "D", "E", "F", };
    /**
     * Indexed by unit - 1: final unit 1 uses header_big_final, unit 2 header_small_final.
     */
    private static int[] HEADER_FINAL_IDS = { R.string.header_big_final, R.string.header_small_final };

    // Extracts a fixed-position segment of an ODF code; codes shorter than 9 chars yield ""
    private static String getCodePart(final String id, CodeSegment segment) {
        if (id == null || id.length() < 9) {
            return "";
        }
        // Bounds come from CodeSegment, so every segment must end within the first nine characters
        // for the length guard to cover it.
        return id.substring(segment.getStart(), segment.getEnd());
    }

    public static PhaseType getEventPhase(String id) {
        String code = getEventPhaseCode(id);

        return parseEventPhase(code);
    }

    public static PhaseType parseEventPhase(String code) {
        // Non-numeric input, including the empty segment of a short id, throws inside the try and
        // falls through to the log and null; so do numbers other than 1, 2, 3, 4 and 9. "09"
        // parses to 9 and gives QUALIFICATION.
        try {
            switch (Integer.parseInt(code)) {
                case 1:
                    return PhaseType.FINALS;
                case 2:
                    return PhaseType.S_FINALS;
                case 3:
                    return PhaseType.Q_FINALS;
                case 4:
                    return PhaseType.E_FINALS;
                case 9:
                    return PhaseType.QUALIFICATION;
            }
        } catch (Exception ex) { }
        Log.e(TAG, "Unexpected phase code: " + code);
        return null;
    }

    public static boolean isStandardEvent(String id) {
        boolean result = false;
        if (id != null) {
            RequestType type = RequestType.parse(getSportCode(id));
            String eventCode = getEventCode(id);
            // parseInt throws NumberFormatException on the empty segment of a short id, so a
            // full-length id is needed here.
            int code = Integer.parseInt(eventCode);
            switch (type) {
                // For LG every event code except 10 is standard ("010" parses to 10); other sports
                // need a 400-series code, e.g. "410" yes, "015" no.
                case LG:
                    result = code != 10;
                    break;
                default:
                    result = isCode400Series(eventCode);
                    break;
            }
        }

        return result;
    }

    public static CrossCountryFormat getSkiType(String id) {
        return parseSkiType(getEventCode(id));
    }

    public static CrossCountryFormat parseSkiType(String code) {
        CrossCountryFormat format = null;

        // Exact matches on the three-digit event code; anything else, including "", leaves the
        // format null.
        if (code.contentEquals("015") || code.contentEquals("010")) {
            format = CrossCountryFormat.CLASSIC;
        } else if (code.contentEquals("410") || code.contentEquals("405")) {
            format = CrossCountryFormat.RELAY;
        } else if (code.contentEquals("830") || code.contentEquals("815")) {
            format = CrossCountryFormat.SKIATHLON;
        } else if (code.contentEquals("601")) {
            format = CrossCountryFormat.FREE_SPRINT;
        } else if (code.contentEquals("461")) {
            format = CrossCountryFormat.TEAM_SPRINT;
        } else if (code.contentEquals("750") || code.contentEquals("730")) {
            format = CrossCountryFormat.MASS_START;
        }

        return format;
    }

    public static SkiTechnique getCrossStyle(String id) {
        return parseCrossStyle(getEventCode(id));
    }

    public static SkiTechnique parseCrossStyle(String code) {
        SkiTechnique technique = null;

        // The 400-series check comes first, so "410" is RELAY even though its last two digits
        // would read as FREE.
        if (isCode400Series(code)) {
            technique = SkiTechnique.RELAY;
        } else {
            // Drops the leading digit so a three-digit code is judged by its last two: "015"
            // becomes "15" (CLASSIC), "802" becomes "02" (SPRINT).
            if (code.length() == 3) {
                code = code.substring(1);
            }
            if (code.contentEquals("15") || code.contentEquals("20")) {
                technique = SkiTechnique.CLASSIC;
            } else if (code.contentEquals("05") || code.contentEquals("10")) {
                technique = SkiTechnique.FREE;
            } else if (code.contentEquals("02")) {
                technique = SkiTechnique.SPRINT;
            }
        }

        return technique;
    }

    public static SnowboardEvent getSnowboardType(String id) {
        return parseSnowboardType(getEventCode(id));
    }

    public static FreestyleEvent getFreestyleType(String id) {
        return parseFreestyleType(getEventCode(id));
    }

    public static SnowboardEvent parseSnowboardType(String code) {
        SnowboardEvent result = null;
        // "060" and "070" also appear in parseFreestyleType, so the parser must be chosen by
        // sport.
        if (code.contentEquals("060")) {
            result = SnowboardEvent.HALFPIPE;
        } else if (code.contentEquals("490")) {
            result = SnowboardEvent.SNOWBOARD_CROSS;
        } else if (code.contentEquals("070")) {
            result = SnowboardEvent.SLOPESTYLE;
        } else if (code.contentEquals("220")) {
            result = SnowboardEvent.PARALLEL_SLALOM;
        } else if (code.contentEquals("230")) {
            result = SnowboardEvent.PARALLEL_GIANT_SLALOM;
        } else {
            Log.e(TAG, "Unknown SB type: " + code);
        }

        return result;
    }

    public static FreestyleEvent parseFreestyleType(String code) {
        FreestyleEvent result = null;
        if (code.contentEquals("060")) {
            result = FreestyleEvent.SKI_HALFPIPE;
        } else if (code.contentEquals("030")) {
            result = FreestyleEvent.ACROBATICS;
        } else if (code.contentEquals("020")) {
            result = FreestyleEvent.MOGUL;
        } else if (code.contentEquals("740")) {
            result = FreestyleEvent.SKI_CROSS;
        } else if (code.contentEquals("070")) {
            result = FreestyleEvent.SLOPESTYLE;
        } else {
            Log.e(TAG, "Unknown SB type: " + code);
        }

        return result;
    }

    /**
     * Builds a sprint heat title. Example: FREE_SPRINT, phase "1", unit "2" gives the header_final
     * string plus " B"; in a TEAM_SPRINT the same heat gives "... 2", since letters there apply
     * only to semifinals. Returns "" when either code fails to parse.
     */
    public static String getSprintPhaseTitle(Context context, CrossCountryFormat format, String phaseCode, String unitCode, String originPhaseName) {
        PhaseType type = parseEventPhase(phaseCode);
        int unit = -1;
        try {
            unit = Integer.parseInt(unitCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String letterCode = "";
        if (type != null && unit != -1) {
            // Phases other than quarterfinal, semifinal and final, such as qualification, keep the
            // caller's originPhaseName as prefix.
            String phaseName = originPhaseName;

            switch(type) {
                case Q_FINALS:
                    phaseName = context.getResources().getString(R.string.header_quarterfinal);
                    break;
                case S_FINALS:
                    phaseName = context.getResources().getString(R.string.header_semifinal);
                    break;
                case FINALS:
                    phaseName = context.getResources().getString(R.string.header_final);
                    break;
            }
            phaseName += " ";

            boolean needLetter = (format == CrossCountryFormat.FREE_SPRINT && type == PhaseType.FINALS)
                    || (format == CrossCountryFormat.TEAM_SPRINT && type == PhaseType.S_FINALS);

            // Units outside 1 to 6, such as 0, get the plain number even when a letter is wanted.
            if(needLetter && unit > 0 && unit <= GROUP_LETTERS.length) {
                letterCode = phaseName + GROUP_LETTERS[unit - 1];
            }
            else {
                letterCode = phaseName + unit;
            }
        }

        return letterCode;
    }

    /**
     * Like getSprintPhaseTitle, but every final unit gets a letter whatever the format, and for SB
     * and FR finals 1 and 2 become the big and small final headers. Example: SB, phase "1", unit
     * "3" gives the header_final string plus " C".
     */
    public static String getDisciplinePhaseTitle(Context context, RequestType sportType, String phaseCode, String unitCode, String originPhaseName) {
        PhaseType type = parseEventPhase(phaseCode);
        int unit = -1;
        try {
            unit = Integer.parseInt(unitCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String letterCode = "";
        if (type != null && unit != -1) {
            String phaseName = originPhaseName;

            switch(type) {
                case Q_FINALS:
                    phaseName = context.getResources().getString(R.string.header_quarterfinal);
                    break;
                case S_FINALS:
                    phaseName = context.getResources().getString(R.string.header_semifinal);
                    break;
                case FINALS:
                    phaseName = context.getResources().getString(R.string.header_final);
                    break;
            }
            phaseName += " ";

            if(type == PhaseType.FINALS && unit > 0 && unit <= GROUP_LETTERS.length) {
                letterCode = phaseName + GROUP_LETTERS[unit - 1];
            }
            else {
                letterCode = phaseName + unit;
            }

            // Runs after the letter step and overwrites it, so unit 1 of an SB final becomes
            // header_big_final, not "... A".
            if ((sportType == RequestType.SB || sportType == RequestType.FR) && type == PhaseType.FINALS && unit > 0 && unit <= HEADER_FINAL_IDS.length) {
                letterCode = context.getString(HEADER_FINAL_IDS[unit - 1]);
            }
        }

        return letterCode;
    }

    /**
     * A short id yields "" for the sport and so false.
     */
    public static boolean isIhOrCu(String id) {
        String sport = getSportCode(id);

        return sport.contentEquals("IH") || sport.contentEquals("CU");
    }

    /**
     * Gives the mark's string resource id, or 0 when PhaseMark.parseCode returns null.
     */
    public static int getPointsValue(String pointCode) {
        PhaseMark mark = PhaseMark.parseCode(pointCode);
        return mark != null ? mark.getResourceId() : 0;
    }

    public static String getSportCode(String id) {
        return getCodePart(id, CodeSegment.SportCode);
    }

    public static String getEventCode(String id) {
        return getCodePart(id, CodeSegment.EventCode);
    }

    public static String getEventUnitCode(String id) {
        return getCodePart(id, CodeSegment.EventUnitCode);
    }

    public static String getEventPhaseCode(String id) {
        return getCodePart(id, CodeSegment.EventPhaseCode);
    }

    /**
     * Compares the whole phase segment to "1", so a padded form such as "01" does not match.
     */
    public static boolean isFirstPhase(String id) {
        return getCodePart(id, CodeSegment.EventPhaseCode).contentEquals("1");
    }

    public static boolean isCode010(String id) {
        return getEventCode(id).contentEquals("010");
    }

    public static boolean isCode400(String id) {
        return getEventCode(id).contentEquals("400");
    }

    /**
     * Takes a bare event code, not a full id: "450" gives true and "500" false; non-numeric input
     * throws NumberFormatException.
     */
    public static boolean isCode400Series(String id) {
        int intValue = Integer.parseInt(id);
        int lowerBound = 400;
        int upperBound = 500;

        return intValue >= lowerBound && intValue < upperBound;
    }

    /**
     * Unlike isCode400Series, this takes a full id and slices the event code first; a short id
     * makes parseInt fail on "".
     */
    public static boolean isCode200Series(String id) {
        String eventCode = getEventCode(id);
        int intValue = Integer.parseInt(eventCode);
        int lowerBound = 200;
        int upperBound = 300;

        return intValue >= lowerBound && intValue < upperBound;
    }

    public static boolean isFreeSkiSprint(String id) {
        return isStandardEvent(id) && getSportCode(id).contentEquals("FS");
    }

    /**
     * Compact label such as "QF3", "SF1" or "F2". Other parsed phases, such as QUALIFICATION, get
     * no prefix and yield only the unit number. An unparseable phase or unit returns
     * originPhaseName unchanged. Only SB, not FR, swaps finals 1 and 2 for the big and small final
     * headers.
     */
    public static String getPhaseShortLabel(Context context, RequestType sportType, String phaseCode, String unitCode, String originPhaseName) {
        PhaseType type = parseEventPhase(phaseCode);
        int unit = -1;
        try {
            unit = Integer.parseInt(unitCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String result = originPhaseName;

        if (type != null && unit != -1) {
            String phaseString = "";
            switch(type) {
                case Q_FINALS:
                    phaseString = "QF";
                    break;
                case S_FINALS:
                    phaseString = "SF";
                    break;
                case FINALS:
                    phaseString = "F";
                    break;
            }

            result = phaseString + unit;

            if (sportType == RequestType.SB && type == PhaseType.FINALS && unit > 0 && unit <= HEADER_FINAL_IDS.length) {
                result = context.getString(HEADER_FINAL_IDS[unit - 1]);
            }
        }

        return result;
    }
}
