/*
 * Holds two strings, a name and a title, and parcels them in that order. The Parcel constructor
 * reads them back in the same order, and CREATOR points to SportFreestyleJudgeConfigItemCreator.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SportFreestyleJudgeConfigItem implements Parcelable {
    private String name;
    private String title;

    public SportFreestyleJudgeConfigItem() {
    }

    /**
     * name must be read before title, mirroring writeToParcel; if the order is reversed, the two
     * values are exchanged without any error.
     */
    public SportFreestyleJudgeConfigItem(Parcel in) {
        this.name = in.readString();
        this.title = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.title);
    }

    public static final Parcelable.Creator<SportFreestyleJudgeConfigItem> CREATOR = new SportFreestyleJudgeConfigItemCreator();
}
