/*
 * Enumerates three-letter country codes, with NA as a separate value, and adds helpers that map a
 * code to its position in values() and parse a code from its exact name.
 */
package com.sellelin.results.entity;

public enum CountryCode {
	ALB, ALG, AND, ARG, ARM, ASA, AUS, AUT, AZE, BAH, BAR, BEL, BER, BIH, BLR,
	BOL, BRA, BUL, CAN, CAY, CHI, CHN, CMR, COL, CRC, CRO, CYP, CZE, DEN, DOM,
	EGY, ERI, ESA, ESP, EST, ETH, FIJ, FIN, FRA, GBR, GEO, GER, GHA, GRE, GRN,
	GUA, HAI, HKG, HON, HUN, IND, IRI, IRL, IRQ, ISL, ISR, ISV, ITA, IVB, JAM,
	JPN, KAZ, KEN, KGZ, KOR, KUW, LAT, LES, LIB, LIE, LTU, LUX, MAD, MAR, MAS,
	MDA, MEX, MGL, MKD, MLT, MNE, MON, NAM, NED, NEP, NOR, NZL, PAK, PAN, PER,
    PHI, PLE, POL, POR, PRK, PUR, QAT, ROU, RSA, RUS, SEN, SIN, SLO, SMR, SRB,
    SUD, SUI, SVK, SWE, SWZ, TGA, THA, TJK, TOG, TPE, TRI, TUR, UAE, UKR, URU,
    USA, UZB, VEN, ZIM, IOP, DMA, PAR, TLS, AFG, NA;
    
    /**
     * Linear scan over values(); an unmatched or null argument leaves index at 0, so null maps to
     * the same position as ALB.
     */
    public static int indexOf(CountryCode countryCode) {
        int index = 0;
        CountryCode[] countryCodes = CountryCode.values();
        for (int i = 0; i < countryCodes.length; ++i) {
            if (countryCodes[i].equals(countryCode)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Exact, case-sensitive enum lookup: unknown text throws IllegalArgumentException and null
     * throws NullPointerException, unlike SportCode.fromString, which falls back to NA.
     */
    public static CountryCode fromString(String str) {
        return CountryCode.valueOf(str);
    }

}
