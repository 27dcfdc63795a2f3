/*
 * Parcelable creator of NotificationSettings: rebuilds it from a Parcel in the order NotificationSettings.writeToParcel writes.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

class NotificationSettingsCreator implements Parcelable.Creator<NotificationSettings> {

	@Override
	public NotificationSettings createFromParcel(Parcel source) {
		return new NotificationSettings(source);
	}

	@Override
	public NotificationSettings[] newArray(int size) {
		return new NotificationSettings[size];
	}
}
