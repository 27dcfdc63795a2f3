/*
 * Supplies the CREATOR behaviour for SportFreestyleJudgeConfigItem: createFromParcel runs the
 * item's Parcel constructor through readFromParcel, and newArray allocates a typed array through
 * newTypedArray.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class SportFreestyleJudgeConfigItemCreator implements Parcelable.Creator {
    public SportFreestyleJudgeConfigItem readFromParcel(Parcel parcel) {
        return new SportFreestyleJudgeConfigItem(parcel);
    }

    public SportFreestyleJudgeConfigItem[] newTypedArray(int size) {
        return new SportFreestyleJudgeConfigItem[size];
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
