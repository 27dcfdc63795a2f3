/*
 * A public mutable record for one competitor entry: text fields, two nested athlete profiles
 * (athlete and partner), boolean flags, two int counters and an optional JSON object.
 * writeToParcel writes every field in declaration order, booleans as 1 or 0, the profiles through
 * writeParcelable, and the JSON last as its string form or null. The Parcel constructor reads the
 * identical sequence. A new field needs its read and write inserted at the same position in both
 * methods.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Данные соперника
 */

public class SportOtherCompetitorData implements Parcelable{

    public String title;
    public String subtitle;
    public String date;
    public String location;
    public String venue;
    /**
     * Starts as an empty profile rather than null; the Parcel constructor replaces it with
     * whatever profile was written.
     */
    public SportOtherCompetitorAthlete athlete = new SportOtherCompetitorAthlete();
    /**
     * The empty-string defaults here and for city and note apply only to objects built with the
     * no-argument constructor; decoding overwrites them with the parcelled value, which may be
     * null.
     */
    public String country = "";
    public String result;
    public String city = "";
    public String category;
    public String tag;
    public boolean verified;
    public String nickname;
    public boolean online;
    public String email;
    public boolean flagged = false;
    public String phone;
    public String website;
    public boolean premium;
    public boolean guest;
    public SportOtherCompetitorAthlete partner = new SportOtherCompetitorAthlete();
    public String rank;
    public String score;
    public String note = "";
    public String comment;
    public boolean hidden = false;
    public String nation;
    public String region;
    public int points;
    public int rounds;
    public boolean enabled = false;

    public boolean published = false;
    public boolean finished = false;
    public boolean locked = false;
    public boolean visible = false;

    /**
     * Optional free-form JSON. It is parcelled as its toString text and parsed again on read, so
     * the decoded object is a new JSONObject.
     */
    public JSONObject details;

    public SportOtherCompetitorData() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch at one position shifts every
     * later field.
     */
    public SportOtherCompetitorData(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.date = in.readString();
        this.location = in.readString();
        this.venue = in.readString();
        // The nested profiles are rebuilt through SportOtherCompetitorAthlete's CREATOR, which is
        // located with that class's class loader.
        this.athlete = in.readParcelable(SportOtherCompetitorAthlete.class.getClassLoader());
        this.country = in.readString();
        this.result = in.readString();
        this.city = in.readString();
        this.category = in.readString();
        this.tag = in.readString();
        // Booleans here and below decode as true for any nonzero int; writeToParcel only writes 1
        // or 0.
        this.verified = in.readInt() != 0;
        this.nickname = in.readString();
        this.online = in.readInt() != 0;
        this.email = in.readString();
        this.flagged = in.readInt() != 0;
        this.phone = in.readString();
        this.website = in.readString();
        this.premium = in.readInt() != 0;
        this.guest = in.readInt() != 0;
        this.partner = in.readParcelable(SportOtherCompetitorAthlete.class.getClassLoader());
        this.rank = in.readString();
        this.score = in.readString();
        this.note = in.readString();
        this.comment = in.readString();
        this.hidden = in.readInt() != 0;
        this.nation = in.readString();
        this.region = in.readString();
        this.points = in.readInt();
        this.rounds = in.readInt();
        this.enabled = in.readInt() != 0;
        this.published = in.readInt() != 0;
        this.finished = in.readInt() != 0;
        this.locked = in.readInt() != 0;
        this.visible = in.readInt() != 0;
        // details is the last value in the parcel. A null string means no JSON was written, and
        // details stays null.
        try {
            String detailsJson = in.readString();
            this.details = detailsJson != null ? new JSONObject(new JSONTokener(detailsJson)) : null;
        } catch (JSONException e) {
            details = null;
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.date);
        dest.writeString(this.location);
        dest.writeString(this.venue);
        dest.writeParcelable(this.athlete, flags);
        dest.writeString(this.country);
        dest.writeString(this.result);
        dest.writeString(this.city);
        dest.writeString(this.category);
        dest.writeString(this.tag);
        dest.writeInt(this.verified ? 1 : 0);
        dest.writeString(this.nickname);
        dest.writeInt(this.online ? 1 : 0);
        dest.writeString(this.email);
        dest.writeInt(this.flagged ? 1 : 0);
        dest.writeString(this.phone);
        dest.writeString(this.website);
        dest.writeInt(this.premium ? 1 : 0);
        dest.writeInt(this.guest ? 1 : 0);
        dest.writeParcelable(this.partner, flags);
        dest.writeString(this.rank);
        dest.writeString(this.score);
        dest.writeString(this.note);
        dest.writeString(this.comment);
        dest.writeInt(this.hidden ? 1 : 0);
        dest.writeString(this.nation);
        dest.writeString(this.region);
        dest.writeInt(this.points);
        dest.writeInt(this.rounds);
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeInt(this.published ? 1 : 0);
        dest.writeInt(this.finished ? 1 : 0);
        dest.writeInt(this.locked ? 1 : 0);
        dest.writeInt(this.visible ? 1 : 0);
        // Writes null when there is no JSON, and the constructor maps that back to a null details.
        dest.writeString(this.details != null ? this.details.toString() : null);
    }

    public static final Parcelable.Creator<SportOtherCompetitorData> CREATOR = new SportOtherCompetitorDataCreator();
}
