package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * Alpine skiing intermediate point of a course: its code and the code of the speed trap beside it.
 */
public class SportAlpineSkiingIntermediate implements Parcelable {
    public int code;
    public int speedCode;

    public SportAlpineSkiingIntermediate() {
    }

    public SportAlpineSkiingIntermediate(Parcel in) {
        this.code = in.readInt();
        this.speedCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeInt(this.speedCode);
    }

    public static final Parcelable.Creator CREATOR = new SportAlpineSkiingIntermediateCreator();
}
