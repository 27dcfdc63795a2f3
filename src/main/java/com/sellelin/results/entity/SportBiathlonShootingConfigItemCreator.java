/*
 * Rebuilds SportBiathlonShootingConfigItem instances from a Parcel through their Parcel
 * constructor and makes typed arrays of a requested size; the untyped interface methods delegate
 * to these two helpers.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class SportBiathlonShootingConfigItemCreator implements Parcelable.Creator {
    public SportBiathlonShootingConfigItem readFromParcel(Parcel parcel) {
        return new SportBiathlonShootingConfigItem(parcel);
    }

    public SportBiathlonShootingConfigItem[] newTypedArray(int size) {
        return new SportBiathlonShootingConfigItem[size];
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
