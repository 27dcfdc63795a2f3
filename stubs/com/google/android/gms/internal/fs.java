/* Stand-in for Google Play services' internal Moment entity (an outside library not served by any registry): the values that the Moment builder (plus.a.a.d) hands over under the field indices 2, 4, 5, 6 and 7, read back through the accessors of plus.a.a.c. */
package com.google.android.gms.internal;

import com.google.android.gms.plus.a.a.a_2;
import com.google.android.gms.plus.a.a.c;

import java.util.Arrays;
import java.util.Set;

public class fs implements c {

    private static final int[] INDICES = {2, 4, 5, 6, 7};

    private final Set<Integer> indicatorSet;
    private final Object[] values;

    public fs(Set<Integer> indicatorSet, String field2, fq field4, String field5, fq field6, String field7) {
        this.indicatorSet = indicatorSet;
        this.values = new Object[] {field2, field4, field5, field6, field7};
    }

    /** The value of the field with the given index (2, 4, 5, 6 or 7). */
    protected Object value(int index) {
        return this.values[Arrays.binarySearch(INDICES, index)];
    }

    /** Whether the field with the given index was assigned. */
    protected boolean isSet(int index) {
        return this.indicatorSet.contains(index);
    }

    @Override
    public String f() {
        return (String) value(2);
    }

    @Override
    public boolean g() {
        return isSet(2);
    }

    @Override
    public a_2 j() {
        return (a_2) value(4);
    }

    @Override
    public boolean l() {
        return isSet(4);
    }

    @Override
    public String m() {
        return (String) value(5);
    }

    @Override
    public boolean n() {
        return isSet(5);
    }

    @Override
    public a_2 o() {
        return (a_2) value(6);
    }

    @Override
    public boolean q() {
        return isSet(6);
    }

    @Override
    public String r() {
        return (String) value(7);
    }

    @Override
    public boolean s() {
        return isSet(7);
    }
}
