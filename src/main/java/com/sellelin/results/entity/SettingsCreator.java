/*
 * Parcelable creator of Settings: rebuilds it from a Parcel in the order Settings.writeToParcel writes.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class SettingsCreator implements Parcelable.Creator<Settings> {

	@Override
	public Settings createFromParcel(Parcel source) {
		return new Settings(source);
	}

	@Override
	public Settings[] newArray(int size) {
		return new Settings[size];
	}
}
