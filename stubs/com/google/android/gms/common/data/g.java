/* Stand-in for Google Play services' buffer of parcelled entries (an outside library not served by any registry): each row of the data holder keeps the marshalled parcel of one entry in column 0, and a(index) rebuilds that entry with the given creator. */
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class g<T> {

    private final d dataHolder;
    private final Parcelable.Creator<T> creator;

    public g(d dataHolder, Parcelable.Creator<T> creator) {
        this.dataHolder = dataHolder;
        this.creator = creator;
    }

    public T a(int index) {
        byte[] data = (byte[]) this.dataHolder.getValue(index, 0);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return this.creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
