/*
 * Holds one country's standing in one sport (a position, a score and a count) and flattens it to a
 * Parcel as the sport's enum name, the country name and then three ints. The Parcel constructor
 * reads the same five values in the same order, and CREATOR hands reconstruction to
 * CountrySportItemCreator.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Данные по виду спорта для страны
 */

public class CountrySportItem implements Parcelable{
    // вид спорта
    private Sport sportType;
    // название страны
    private String countryName;
    // позиция
    private int position;
    // количество очков
    private int score;
    // количество
    private int count;

    public CountrySportItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order on one
     * side only shifts every later value into the wrong field.
     */
    public CountrySportItem(Parcel in) {
        // The sport is stored as its enum constant name, so valueOf restores it; a name that
        // matches no Sport constant throws IllegalArgumentException.
        this.sportType = Sport.valueOf(in.readString());
        this.countryName = in.readString();
        this.position = in.readInt();
        this.score = in.readInt();
        this.count = in.readInt();
    }

    public CountrySportItem(Sport sportType, String countryName, int position, int score, int count) {
        this.sportType = sportType;
        this.countryName = countryName;
        this.position = position;
        this.score = score;
        this.count = count;
    }

    public Sport getSportType() {
        return sportType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSportType(Sport sportType) {
        this.sportType = sportType;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getPosition() {
        return position;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCountryName() {
        return countryName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // sportType must be set before writing, because name() is called on it directly.
        dest.writeString(this.sportType.name());
        dest.writeString(this.countryName);
        dest.writeInt(this.position);
        dest.writeInt(this.score);
        dest.writeInt(this.count);
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<CountrySportItem> CREATOR = new CountrySportItemCreator();
}
