/*
 * Rebuilds ActionBarInitData objects from a Parcel through their Parcel constructor and allocates
 * typed arrays; the interface methods createFromParcel and newArray just forward to these typed
 * helpers.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class ActionBarInitDataCreator implements Parcelable.Creator {
    public ActionBarInitData readFromParcel(Parcel parcel) {
        return new ActionBarInitData(parcel);
    }

    public ActionBarInitData[] newTypedArray(int size) {
        return new ActionBarInitData[size];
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
