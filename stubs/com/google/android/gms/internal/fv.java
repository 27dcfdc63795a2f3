/* Stand-in for Google Play services' internal Person entity (an outside library not served by any registry): values under the field indices 2 to 25, read through the accessors of plus.a.b.a_2, and the parcel creator a_3 that the Person buffer (plus.a.b.q) reads its parcelled entries with. The parcel holds the assigned indices, then the values in index order. */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.plus.a.b.a_2;
import com.google.android.gms.plus.a.b.b_2;
import com.google.android.gms.plus.a.b.c;
import com.google.android.gms.plus.a.b.h;
import com.google.android.gms.plus.a.b.i;
import com.google.android.gms.plus.a.b.k;
import com.google.android.gms.plus.a.b.m;
import com.google.android.gms.plus.a.b.o;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the values in one array in field-index order starting at index 2, so value(i) reads slot i
 * - 2. For example, index 25 reads slot 23.
 */
public class fv implements a_2 {

    /**
     * Reads a plain int array of assigned indices and then an Object array, not the library's
     * safe-parcel format with a header per field, so only parcels written in this layout read
     * back.
     */
    public static final Parcelable.Creator<fv> a_3 = new Parcelable.Creator<fv>() {
        @Override
        public fv createFromParcel(Parcel in) {
            Set<Integer> indicatorSet = new HashSet<>();
            for (int index : in.createIntArray()) {
                indicatorSet.add(index);
            }
            return new fv(indicatorSet, in.readArray(fv.class.getClassLoader()));
        }

        @Override
        public fv[] newArray(int size) {
            return new fv[size];
        }
    };

    private final Set<Integer> indicatorSet;
    private final Object[] values;

    fv(Set<Integer> indicatorSet, Object[] values) {
        this.indicatorSet = indicatorSet;
        this.values = values;
    }

    /** The value of the field with the given index; the indices start at 2. */
    protected Object value(int index) {
        return this.values[index - 2];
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
    public b_2 j() {
        return (b_2) value(3);
    }

    @Override
    public boolean l() {
        return isSet(3);
    }

    @Override
    public String m() {
        return (String) value(4);
    }

    @Override
    public boolean n() {
        return isSet(4);
    }

    @Override
    public String o() {
        return (String) value(5);
    }

    @Override
    public boolean p() {
        return isSet(5);
    }

    @Override
    public int q() {
        return (Integer) value(6);
    }

    @Override
    public boolean r() {
        return isSet(6);
    }

    @Override
    public c s() {
        return (c) value(7);
    }

    @Override
    public boolean u() {
        return isSet(7);
    }

    @Override
    public String v() {
        return (String) value(8);
    }

    @Override
    public boolean w() {
        return isSet(8);
    }

    @Override
    public String x() {
        return (String) value(9);
    }

    @Override
    public boolean y() {
        return isSet(9);
    }

    @Override
    public int z() {
        return (Integer) value(10);
    }

    @Override
    public boolean A() {
        return isSet(10);
    }

    @Override
    public String B() {
        return (String) value(11);
    }

    @Override
    public boolean C() {
        return isSet(11);
    }

    @Override
    public h D() {
        return (h) value(12);
    }

    @Override
    public boolean F() {
        return isSet(12);
    }

    @Override
    public boolean G() {
        return (Boolean) value(13);
    }

    @Override
    public boolean H() {
        return isSet(13);
    }

    @Override
    public String I() {
        return (String) value(14);
    }

    @Override
    public boolean J() {
        return isSet(14);
    }

    @Override
    public i K() {
        return (i) value(15);
    }

    @Override
    public boolean M() {
        return isSet(15);
    }

    @Override
    public String N() {
        return (String) value(16);
    }

    @Override
    public boolean O() {
        return isSet(16);
    }

    @Override
    public int P() {
        return (Integer) value(17);
    }

    @Override
    public boolean Q() {
        return isSet(17);
    }

    @Override
    public List<k> R() {
        return (List<k>) value(18);
    }

    @Override
    public boolean T() {
        return isSet(18);
    }

    @Override
    public List<m> U() {
        return (List<m>) value(19);
    }

    @Override
    public boolean W() {
        return isSet(19);
    }

    @Override
    public int X() {
        return (Integer) value(20);
    }

    @Override
    public boolean Y() {
        return isSet(20);
    }

    @Override
    public int Z() {
        return (Integer) value(21);
    }

    @Override
    public boolean aa() {
        return isSet(21);
    }

    @Override
    public String ab() {
        return (String) value(22);
    }

    @Override
    public boolean ac() {
        return isSet(22);
    }

    @Override
    public String ad() {
        return (String) value(23);
    }

    @Override
    public boolean ae() {
        return isSet(23);
    }

    @Override
    public List<o> af() {
        return (List<o>) value(24);
    }

    @Override
    public boolean ah() {
        return isSet(24);
    }

    @Override
    public boolean ai() {
        return (Boolean) value(25);
    }

    @Override
    public boolean aj() {
        return isSet(25);
    }
}
