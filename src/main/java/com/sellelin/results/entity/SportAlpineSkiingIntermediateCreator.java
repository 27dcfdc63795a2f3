/*
 * Turns a Parcel into a SportAlpineSkiingIntermediate by calling its Parcel constructor and
 * allocates typed arrays; createFromParcel and newArray forward to these helpers and return their
 * results as Object.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class SportAlpineSkiingIntermediateCreator implements Parcelable.Creator {
    public SportAlpineSkiingIntermediate readFromParcel(Parcel parcel) {
        return new SportAlpineSkiingIntermediate(parcel);
    }

    public SportAlpineSkiingIntermediate[] newTypedArray(int size) {
        return new SportAlpineSkiingIntermediate[size];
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
