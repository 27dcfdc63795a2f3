/*
 * Rebuilds SportOtherCompetitorAthlete objects from a Parcel via their Parcel constructor and
 * allocates typed arrays; the interface methods forward to these helpers and return the results
 * untyped.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class SportOtherCompetitorAthleteCreator implements Parcelable.Creator {
    public SportOtherCompetitorAthlete readFromParcel(Parcel parcel) {
        return new SportOtherCompetitorAthlete(parcel);
    }

    public SportOtherCompetitorAthlete[] newTypedArray(int size) {
        return new SportOtherCompetitorAthlete[size];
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
