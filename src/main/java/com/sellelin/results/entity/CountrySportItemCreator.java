/*
 * Raw Parcelable.Creator that rebuilds CountrySportItem objects: createFromParcel delegates
 * through readCountrySportItem to the Parcel constructor, and newArray allocates a null-filled
 * array of the requested size.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class CountrySportItemCreator implements Parcelable.Creator {
    public CountrySportItem readCountrySportItem(Parcel parcel) {
        return new CountrySportItem(parcel);
    };

    public CountrySportItem[] newCountrySportItemArray(int size) {
        return new CountrySportItem[size];
    };

    @Override
    public CountrySportItem createFromParcel(Parcel source) {
        return readCountrySportItem(source);
    }

    @Override
    public CountrySportItem[] newArray(int size) {
        return newCountrySportItemArray(size);
    }

}
