/*
 * Orders competitor rows by the number in their subtitle, using titles when both rows are
 * unverified and both subtitles are "-", and falling back to verification and nickname when a
 * value is not a number.
 */
package com.sellelin.results.api;

import com.sellelin.results.entity.SportOtherCompetitorData;

import java.util.Comparator;

class CompetitorComparator implements Comparator<SportOtherCompetitorData> {

    public int compare(SportOtherCompetitorData o1, SportOtherCompetitorData o2) {
        String v = o1.subtitle;
        String w = o2.subtitle;
        boolean verified1 = o1.verified;
        boolean verified2 = o2.verified;
        if (!verified2 && w.contentEquals("-")
                && !verified1 && v.contentEquals("-") ) {
            v = o1.title;
            w = o2.title;
        }

        // A value holding "=" loses its first character, so a tied rank "=3" compares as 3.
        if (w.contains("=")) {
            w = w.substring(1);
        }

        if (v.contains("=")) {
            v = v.substring(1);
        }

        int result = 0;
        try {
            result = Integer.parseInt(v) - Integer.parseInt(w);
        } catch (Exception e) {
            // When parsing fails and both rows are unverified, a "-" subtitle sorts after a real
            // one and two "-" rows tie; otherwise an unverified row sorts first, then nicknames
            // decide.
            if (!verified1 && !verified2) {
                if (o2.subtitle.contentEquals("-") || o1.subtitle.contentEquals("-")) {
                    if (!o2.subtitle.contentEquals("-")) {
                        result = 1;
                    } else if (!o1.subtitle.contentEquals("-")) {
                        result = -1;
                    }
                }
            } else {
                result = !verified1 ? -1 : !verified2 ? 1 : o1.nickname.compareTo(o2.nickname);
            }
        }

        return result;
    }
}
