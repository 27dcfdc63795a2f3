/*
 * Supplies AthleteResultDetails instances to Android's parcel unmarshalling. The two interface
 * methods only forward to readAthleteResultDetails and newAthleteResultDetailsArray, which call
 * the Parcel constructor or allocate a null-filled array of the given size.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class AthleteResultDetailsCreator implements Parcelable.Creator<AthleteResultDetails> {
    public AthleteResultDetails readAthleteResultDetails(Parcel parcel) {
        return new AthleteResultDetails(parcel);
    };

    public AthleteResultDetails[] newAthleteResultDetailsArray(int size) {
        return new AthleteResultDetails[size];
    };

	@Override
	public AthleteResultDetails createFromParcel(Parcel source) {
		return readAthleteResultDetails(source);
	}

	@Override
	public AthleteResultDetails[] newArray(int size) {
		return newAthleteResultDetailsArray(size);
	}

}
