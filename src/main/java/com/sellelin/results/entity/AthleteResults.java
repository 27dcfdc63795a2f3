/*
 * Holds an athlete's overall result state, made up of completed and official flags and a position,
 * plus an array of per-event AthleteResultDetails. It is copied through a Parcel in a fixed field
 * order. A new instance is not completed, not official, has position -1 and has no details.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class AthleteResults implements Parcelable {

	private boolean completed = false;
	private boolean official = false;
	private int position = -1;
	private AthleteResultDetails[] details;

	public AthleteResults() {
		// Do nothing
	}

	public AthleteResults(Parcel source) {
		completed = (source.readInt() == 1);
		official = (source.readInt() == 1);
		position = source.readInt();
		// readParcelableArray returns a Parcelable[], which cannot be cast directly
		Parcelable[] parcelables = source.readParcelableArray(AthleteResultDetails.class.getClassLoader());
		// A null array written by writeParcelableArray reads back as null. Otherwise the elements
		// are copied into a typed array, which throws ArrayStoreException if any element is not an
		// AthleteResultDetails.
		details = parcelables == null ? null
				: Arrays.copyOf(parcelables, parcelables.length, AthleteResultDetails[].class);
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isOfficial() {
		return official;
	}

	public int getPosition() {
		return position;
	}

	public AthleteResultDetails[] getDetails() {
		return details;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public void setOfficial(boolean official) {
		this.official = official;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setDetails(AthleteResultDetails[] details) {
		this.details = details;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(completed ? 1 : 0);
		dest.writeInt(official ? 1 : 0);
		dest.writeInt(position);
		// Each detail is written with its class name, which lets readParcelableArray find the
		// matching creator on the way back.
		dest.writeParcelableArray(details, flags);
	}

	public static final Parcelable.Creator<AthleteResults> CREATOR = new AthleteResultsCreator();
}
