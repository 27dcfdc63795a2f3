/*
 * Holds an athlete's profile (names, birth details, club, coach, team, a photo link and a homepage
 * as strings, plus an active flag) and round-trips it through a Parcel. writeToParcel writes the
 * nine strings with the active flag placed as an int right after club, and the Parcel constructor
 * reads the same sequence back. SportOtherCompetitorData nests two instances of it, athlete and
 * partner, inside its own parcel.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Атлет
 */

public class SportOtherCompetitorAthlete implements Parcelable{

    private String firstName;
    private String lastName;
    private String birthDate;
    /**
     * Defaults to false for profiles built with the no-argument constructor.
     */
    private boolean active = false;
    private String birthPlace;
    private String club;
    private String coach;
    private String team;
    private String photoUrl;
    private String homepage;

    public SportOtherCompetitorAthlete() {
    }

    /**
     * Follows the exact sequence of writeToParcel, including the int for active between club and
     * coach. If a field is added, its read and write must go in the same position on both sides,
     * or every later string shifts.
     */
    public SportOtherCompetitorAthlete(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.birthDate = in.readString();
        this.birthPlace = in.readString();
        this.club = in.readString();
        // Any nonzero int decodes as true; writeToParcel only ever writes 1 or 0.
        this.active = in.readInt() != 0;
        this.coach = in.readString();
        this.team = in.readString();
        this.photoUrl = in.readString();
        this.homepage = in.readString();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public boolean isActive() {
        return active;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getClub() {
        return club;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public String getCoach() {
        return coach;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getTeam() {
        return team;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public String getHomepage() {
        return homepage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.birthDate);
        dest.writeString(this.birthPlace);
        dest.writeString(this.club);
        // The flag sits between the club and coach strings, matching where the constructor reads
        // it.
        dest.writeInt(this.active ? 1 : 0);
        dest.writeString(this.coach);
        dest.writeString(this.team);
        dest.writeString(this.photoUrl);
        dest.writeString(this.homepage);
    }

    /**
     * SportOtherCompetitorData reaches this creator through readParcelable when it restores its
     * athlete and partner profiles.
     */
    public static final Parcelable.Creator<SportOtherCompetitorAthlete> CREATOR = new SportOtherCompetitorAthleteCreator();
}
