/*
 * Lists the five periods of a hockey game in order and maps a period, or its name, to its position
 * in that order.
 */
package com.sellelin.results.fragments.hockey;

enum HockeyPeriod {

	P1, P2, P3, OT, GWS;

	/**
	 * Returns the position in values() order (P1 is 0, GWS is 4). A null or unmatched argument
	 * returns 0, the same as P1.
	 */
	public static int indexOf(HockeyPeriod period) {
		HockeyPeriod[] periods = HockeyPeriod.values();
		for(int i = 0; i < periods.length; i++) {
			if(periods[i].equals(period)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * "OT" gives 3. A wrong-case or unknown name, or null, makes valueOf throw, and the result is
	 * -1.
	 */
	public static int indexOfName(String name) {
		try {
			return indexOf(HockeyPeriod.valueOf(name));
		} catch(Exception e) {
			return -1;
		}
	}
}
