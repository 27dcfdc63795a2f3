/*
 * Raw Parcelable.Creator for SportTypeItem: createFromParcel goes through readSportTypeItem to the
 * SportTypeItem(Parcel) constructor, and newArray allocates a null-filled array of the requested
 * size.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class SportTypeItemCreator implements Parcelable.Creator {
    public SportTypeItem readSportTypeItem(Parcel parcel) {
        return new SportTypeItem(parcel);
    };

    public SportTypeItem[] newSportTypeItemArray(int capacity) {
        return new SportTypeItem[capacity];
    };

    @Override
    public SportTypeItem createFromParcel(Parcel source) {
        return readSportTypeItem(source);
    }

    @Override
    public SportTypeItem[] newArray(int size) {
        return newSportTypeItemArray(size);
    }

}
