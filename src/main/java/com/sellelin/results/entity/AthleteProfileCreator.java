/*
 * Parcelable.Creator for AthleteProfile: createFromParcel goes through readAthleteProfile to the
 * AthleteProfile(Parcel) constructor, and newArray goes through newAthleteProfileArray to allocate
 * an array of the requested size with every slot null.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class AthleteProfileCreator implements Parcelable.Creator<AthleteProfile> {

	@Override
	public AthleteProfile createFromParcel(Parcel parcel) {
		return readAthleteProfile(parcel);
	}
	
	@Override
	public AthleteProfile[] newArray(int size) {
		return newAthleteProfileArray(size);
	}
	
	public AthleteProfile readAthleteProfile(Parcel parcel) {
		return new AthleteProfile(parcel);
	};
	
	public AthleteProfile[] newAthleteProfileArray(int size) {
		return new AthleteProfile[size];
	};

}
