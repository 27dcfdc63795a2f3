/*
 * Parcelable.Creator for Country: createFromParcel goes through readCountry to the Country(Parcel)
 * constructor, and newArray allocates a null-filled array.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class CountryCreator implements Parcelable.Creator<Country> {
    public Country readCountry(Parcel parcel) {
        return new Country(parcel);
    };

    public Country[] newCountryArray(int size) {
        return new Country[size];
    };

	@Override
	public Country createFromParcel(Parcel source) {
		return readCountry(source);
	}

	@Override
	public Country[] newArray(int size) {
		return newCountryArray(size);
	}

}
