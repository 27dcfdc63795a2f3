/*
 * Parcelable.Creator for AthleteResults: createFromParcel delegates through readAthleteResults to
 * the AthleteResults(Parcel) constructor, and newArray returns a null-filled array of the
 * requested size.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class AthleteResultsCreator implements Parcelable.Creator<AthleteResults> {
    public AthleteResults readAthleteResults(Parcel parcel) {
        return new AthleteResults(parcel);
    };

    public AthleteResults[] newAthleteResultsArray(int size) {
        return new AthleteResults[size];
    };

	@Override
	public AthleteResults createFromParcel(Parcel source) {
		return readAthleteResults(source);
	}

	@Override
	public AthleteResults[] newArray(int size) {
		return newAthleteResultsArray(size);
	}

}
