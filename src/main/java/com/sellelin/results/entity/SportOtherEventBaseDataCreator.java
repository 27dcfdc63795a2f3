/*
 * Reconstructs SportOtherEventBaseData from a Parcel by calling its Parcel constructor and
 * allocates typed arrays; the interface methods forward to these helpers.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class SportOtherEventBaseDataCreator implements Parcelable.Creator {
    public SportOtherEventBaseData readFromParcel(Parcel parcel) {
        return new SportOtherEventBaseData(parcel);
    }

    public SportOtherEventBaseData[] newTypedArray(int size) {
        return new SportOtherEventBaseData[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newTypedArray(i);
    }
}
