/*
 * Acts as the CREATOR for SportCrossCountryIntermediateConfigItem. createFromParcel forwards to
 * readFromParcel, which calls the Parcel constructor, and newArray forwards to newTypedArray,
 * which allocates an array of the requested size.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class SportCrossCountryIntermediateConfigItemCreator implements Parcelable.Creator {
    public SportCrossCountryIntermediateConfigItem readFromParcel(Parcel parcel) {
        return new SportCrossCountryIntermediateConfigItem(parcel);
    }

    public SportCrossCountryIntermediateConfigItem[] newTypedArray(int size) {
        return new SportCrossCountryIntermediateConfigItem[size];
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
