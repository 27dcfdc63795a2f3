/*
 * A holder of three strings, filled through its setters and passed around as a Parcelable. The
 * Parcel constructor reads code, position and distance in the order writeToParcel writes them.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * Biathlon shooting range config: the shooting code, its position (prone/standing) and the
 * distance of the intermediate where the shooting exits.
 */
public class SportBiathlonShootingConfigItem implements Parcelable {
    private String code;
    private String position;
    /**
     * Distance is kept as text; nothing here parses it or checks that it is a number.
     */
    private String distance;

    public SportBiathlonShootingConfigItem() {
    }

    /**
     * Any of the three fields may read back as null, since the setters accept null and writeString
     * writes it as null.
     */
    public SportBiathlonShootingConfigItem(Parcel in) {
        this.code = in.readString();
        this.position = in.readString();
        this.distance = in.readString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.position);
        dest.writeString(this.distance);
    }

    public static final Parcelable.Creator CREATOR = new SportBiathlonShootingConfigItemCreator();
}
