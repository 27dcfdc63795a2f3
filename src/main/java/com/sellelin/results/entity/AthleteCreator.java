/*
 * Rebuilds Athlete objects from a Parcel for Android's Parcelable machinery by handing the parcel
 * to the Athlete(Parcel) constructor, and newArray yields arrays whose slots are all null.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class AthleteCreator implements Parcelable.Creator<Athlete> {

	@Override
	public Athlete createFromParcel(Parcel parcel) {
		return readAthlete(parcel);
	}
	
	@Override
	public Athlete[] newArray(int size) {
		return newAthleteArray(size);
	}
	
	public Athlete readAthlete(Parcel parcel) {
		return new Athlete(parcel);
	};
	
	public Athlete[] newAthleteArray(int size) {
		return new Athlete[size];
	};

}
