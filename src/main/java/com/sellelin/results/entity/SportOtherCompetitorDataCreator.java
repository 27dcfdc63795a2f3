/*
 * Creates SportOtherCompetitorData from a Parcel by invoking its Parcel constructor and allocates
 * typed arrays; createFromParcel and newArray just forward to these helpers.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class SportOtherCompetitorDataCreator implements Parcelable.Creator {
    public SportOtherCompetitorData readFromParcel(Parcel parcel) {
        return new SportOtherCompetitorData(parcel);
    }

    public SportOtherCompetitorData[] newTypedArray(int size) {
        return new SportOtherCompetitorData[size];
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
