/* Stand-in for Google Play services' abstract data buffer (an outside library not served by any registry): keeps the data holder in field a, and b(index) gives the entry at an index. */
package com.google.android.gms.common.data;

public abstract class a_2 {

    protected final d a;

    protected a_2(d dataHolder) {
        this.a = dataHolder;
    }

    public abstract Object b(int index);
}
