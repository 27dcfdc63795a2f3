/*
 * Holds an athlete's profile: the Athlete itself, birth date and place, height, weight, sports,
 * results, gender category, full name, nickname, languages and interests. It is copied through a
 * Parcel field by field, including the nested Parcelables and arrays, in one fixed order that the
 * writer and reader must both keep. A profile made with the no-argument constructor starts with an
 * empty AthleteResults rather than null.
 */
package com.sellelin.results.entity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class AthleteProfile implements Parcelable {

	private Athlete athlete;
	private Calendar birthDate;
	private String birthPlace;
	private int height;
	private int weight;
	private SportCode[] sports;
	private AthleteResults results = new AthleteResults();
	private Gender category;
	private String fullName;
	private String nickname;
	private String[] languages;
	private String[] interests;
	// The picture shared with the profile; it does not travel through the Parcel.
	private BitmapDrawable shareImage;

	public AthleteProfile() {
		// Do nothing
	}

	public AthleteProfile(Parcel source) {
		// The nested Athlete is read with readParcelable, matching the writeParcelable call in
		// writeToParcel, and the same holds for the results further down.
		athlete = source.readParcelable(Athlete.class.getClassLoader());
		long birthCal = source.readLong();
		// -1 marks a missing birth date. Any other value is epoch milliseconds, placed into a
		// Calendar that uses the default time zone and locale. A date stored as exactly -1 ms
		// therefore also reads back as null.
		if (birthCal == -1) {
			birthDate = null;
		} else {
			birthDate = Calendar.getInstance();
			birthDate.setTimeInMillis(birthCal);
		}
		birthPlace = source.readString();
		height = source.readInt();
		weight = source.readInt();
		// Sports travel as an int array of enum ordinals, so the writer and the reader must share
		// the same order of SportCode constants.
		sports = SportCode.fromOrdinals(source.createIntArray());
		results = source.readParcelable(AthleteResults.class.getClassLoader());
		category = Gender.fromString(source.readString());
		fullName = source.readString();
		nickname = source.readString();
		// createStringArray returns null when writeStringArray was given null, so a missing
		// languages array or interests array stays null.
		languages = source.createStringArray();
		interests = source.createStringArray();
	}

	public Athlete getAthlete() {
		return athlete;
	}

	public Calendar getBirthDate() {
		return birthDate;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public int getHeight() {
		return height;
	}

	public int getWeight() {
		return weight;
	}

	public SportCode[] getSports() {
		return sports;
	}

	public AthleteResults getResults() {
		return results;
	}

	public Gender getCategory() {
		return category;
	}

	public String getFullName() {
		return fullName;
	}

	public String getNickname() {
		return nickname;
	}

	public String[] getLanguages() {
		return languages;
	}

	public String[] getInterests() {
		return interests;
	}

	public BitmapDrawable getShareImage() {
		return shareImage;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setAthlete(Athlete athlete) {
		this.athlete = athlete;
	}

	public void setResults(AthleteResults results) {
		this.results = results;
	}

	public void setCategory(Gender category) {
		this.category = category;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public void setBirthDate(Calendar birthDate) {
		this.birthDate = birthDate;
	}

	public void setSports(SportCode[] sports) {
		this.sports = sports;
	}

	public void setLanguages(String[] languages) {
		this.languages = languages;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setInterests(String[] interests) {
		this.interests = interests;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(athlete, flags);
		// A null birth date is written as -1. For example, a Calendar at 1000 ms is written as
		// 1000 and restored with setTimeInMillis(1000).
		dest.writeLong(birthDate != null ? birthDate.getTimeInMillis() : -1);
		dest.writeString(birthPlace);
		dest.writeInt(height);
		dest.writeInt(weight);
		dest.writeIntArray(SportCode.toOrdinals(sports));
		dest.writeParcelable(results, flags);
		// The category is written through Gender.nameOf and read back through Gender.fromString.
		dest.writeString(Gender.nameOf(category));
		dest.writeString(fullName);
		dest.writeString(nickname);
		dest.writeStringArray(languages);
		dest.writeStringArray(interests);
	}

	public static final Parcelable.Creator<AthleteProfile> CREATOR = new AthleteProfileCreator();
}
