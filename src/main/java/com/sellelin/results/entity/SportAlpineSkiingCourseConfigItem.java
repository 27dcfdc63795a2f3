/*
 * Holds one run's course layout and maps an intermediate code to its speed trap code by scanning
 * the intermediates in order. Both counts start at -1 until set, and the array stays null when
 * none were given. The item round-trips through a Parcel: two strings, two counts and then the
 * array, in one fixed order.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * Alpine skiing course config of one run (phase + event unit): counts of intermediates and speed
 * traps, and the intermediates themselves.
 */
public class SportAlpineSkiingCourseConfigItem implements Parcelable {
    public String phase;
    public String eventUnit;
    public int intermediateCount = -1;
    public int speedCount = -1;
    public SportAlpineSkiingIntermediate[] intermediates;

    public SportAlpineSkiingCourseConfigItem() {
    }

    public SportAlpineSkiingCourseConfigItem(Parcel in) {
        this.phase = in.readString();
        this.eventUnit = in.readString();
        this.intermediateCount = in.readInt();
        this.speedCount = in.readInt();
        // readParcelableArray returns a Parcelable[] that cannot be cast to the element type, so
        // the entries are copied into a new typed array. A null array written by writeToParcel
        // stays null here.
        Parcelable[] items = in.readParcelableArray(SportAlpineSkiingIntermediate.class.getClassLoader());
        if (items != null) {
            this.intermediates = new SportAlpineSkiingIntermediate[items.length];
            System.arraycopy(items, 0, this.intermediates, 0, items.length);
        }
    }

    /** Speed trap code of the intermediate with the given code, or -1. */
    public int getSpeedCode(int intermediateCode) {
        if (intermediates != null) {
            for (SportAlpineSkiingIntermediate intermediate : intermediates) {
                // The first match wins. For example, with intermediates {code 1 → speed 5, code 2
                // → speed 7}, code 2 gives 7 and code 3 falls through to -1.
                if (intermediate.code == intermediateCode) {
                    return intermediate.speedCode;
                }
            }
        }
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phase);
        dest.writeString(this.eventUnit);
        dest.writeInt(this.intermediateCount);
        dest.writeInt(this.speedCount);
        dest.writeParcelableArray(this.intermediates, flags);
    }

    public static final Parcelable.Creator<SportAlpineSkiingCourseConfigItem> CREATOR = new Parcelable.Creator<SportAlpineSkiingCourseConfigItem>() {
        public SportAlpineSkiingCourseConfigItem createFromParcel(Parcel in) {
            return new SportAlpineSkiingCourseConfigItem(in);
        }

        public SportAlpineSkiingCourseConfigItem[] newArray(int size) {
            return new SportAlpineSkiingCourseConfigItem[size];
        }
    };
}
