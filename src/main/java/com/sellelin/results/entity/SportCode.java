/*
 * Short sport codes, with NA as the fallback value, plus helpers that convert codes to and from
 * names and ordinal arrays.
 */
package com.sellelin.results.entity;

public enum SportCode {
    AS, BT, BS, CC, CU, FS, FR, IH, LG, NC, ST, SN, SJ, SB, SS, NA, PAS, PBT, PCC, PCU, PIH;

    public static int indexOf(SportCode sportCode) {
        int index = 0;
        SportCode[] sportCodes = SportCode.values();
        for (int i = 0; i < sportCodes.length; ++i) {
            if (sportCodes[i].equals(sportCode)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static SportCode fromString(String str) {
        SportCode sportCode = NA;
        try {
            // Null returns null; an unknown name such as "XX" makes valueOf throw, the catch
            // swallows it, and NA is returned.
            sportCode = str == null ? null : valueOf(str);
        } catch (Exception ex) {
            // do nothing
        }
        return sportCode;
    }

    /**
     * Each element becomes its position in values(); a null element maps to 0, so it comes back as
     * AS through fromOrdinals.
     */
    public static int[] toOrdinals(SportCode[] input) {
        if (input == null)
            return null;
        int[] result = new int[input.length];
        for (int i = 0; i < input.length; ++i) {
            result[i] = SportCode.indexOf(input[i]);
        }
        return result;
    }

    public static SportCode[] fromOrdinals(int[] input) {
        if (input == null)
            return null;
        SportCode[] result = new SportCode[input.length];
        for (int i = 0; i < input.length; ++i) {
            // An ordinal outside 0..20 throws ArrayIndexOutOfBoundsException.
            result[i] = SportCode.values()[input[i]];
        }
        return result;
    }

    public static String nameOf(SportCode sportCode) {
        return sportCode == null ? null : sportCode.name();
    }

}
