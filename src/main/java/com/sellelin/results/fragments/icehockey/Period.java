/*
 * Names the hockey periods in play order and maps names to positions: parseIndex("OT") gives 3 via
 * indexOf, while an unknown, lower-case or null name gives -1.
 */
package com.sellelin.results.fragments.icehockey;

enum Period {
    P1,
    P2,
    P3,
    OT,
    GWS;

    public static int indexOf(Period period) {
        Period[] periods = Period.values();
        for (int i = 0; i < periods.length; i++) {
            if (periods[i].equals(period)) {
                return i;
            }
        }
        // Reached only for null, which yields 0 like P1.
        return 0;
    }

    public static int parseIndex(String period) {
        Period p;
        try {
            p = Period.valueOf(period);
            return Period.indexOf(p);
        } catch (Exception e) {
            return -1;
        }
    }
}
