/*
 * Pairs an integer distance with a text label and parcels them as an int followed by a string. The
 * Parcel constructor reads them back in that order, and CREATOR delegates to
 * SportCrossCountryIntermediateConfigItemCreator.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SportCrossCountryIntermediateConfigItem implements Parcelable{
    private int distance;
    private String label;

    public SportCrossCountryIntermediateConfigItem() {
    }

    /**
     * The read order must match writeToParcel, int first and then string; if one side is swapped,
     * both fields are misread.
     */
    public SportCrossCountryIntermediateConfigItem(Parcel in) {
        this.distance = in.readInt();
        this.label = in.readString();
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.distance);
        dest.writeString(this.label);
    }

    public static final Creator<SportCrossCountryIntermediateConfigItem> CREATOR = new SportCrossCountryIntermediateConfigItemCreator();
}
