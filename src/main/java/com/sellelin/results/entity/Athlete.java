/*
 * Holds an athlete's country, English names, medal counts, numeric code, sport and discipline,
 * favourite flag and alias. An instance can be built from plain values, from a database cursor row
 * or from a Parcel. The Parcel constructor and writeToParcel must read and write the same eleven
 * fields in the same order, because a Parcel carries no field names. Enums travel as strings:
 * country and discipline by constant name, and sport through SportCode.nameOf on writing and
 * SportCode.fromString on reading.
 */
package com.sellelin.results.entity;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class Athlete implements Parcelable {

	private CountryCode country;
	private String givenNameEn;
	private String familyNameEn;
	private int gold;
	private int silver;
	private int bronze;
	private int odfCode;
	private Sport discipline;
	private SportCode sport;
	private boolean favorite;
	private String alias;

	public Athlete() {
		// Do nothing
	}

	/**
	 * Sets every field except sport, which stays null until setSport is called.
	 */
	public Athlete(CountryCode country, String givenNameEn, String familyNameEn,
			int gold, int silver, int bronse, int odfCode,
			Sport discipline, boolean favorite, String alias) {
		this.country = country;
		this.givenNameEn = givenNameEn;
		this.familyNameEn = familyNameEn;
		this.gold = gold;
		this.silver = silver;
		this.bronze = bronse;
		this.odfCode = odfCode;
		this.discipline = discipline;
		this.favorite = favorite;
		this.alias = alias;
	}

	public Athlete(Parcel source) {
		// Country is read back with CountryCode.fromString even though it is written with name().
		// Discipline must exactly match a Sport constant name, or valueOf throws
		// IllegalArgumentException.
		country = CountryCode.fromString(source.readString());
		givenNameEn = source.readString();
		familyNameEn = source.readString();
		gold = source.readInt();
		silver = source.readInt();
		bronze = source.readInt();
		odfCode = source.readInt();
		discipline = Sport.valueOf(source.readString());
		sport = SportCode.fromString(source.readString());
		// The favourite flag travels as the int 1 or 0, and any other int reads back as false.
		favorite = (source.readInt() == 1);
		alias = source.readString();
	}

	/**
	 * Columns are found by name, so the query must return country, given_name_en, family_name_en,
	 * odf_code, id_sport, is_fav and alias. Medal counts are not read and always start at zero
	 * here.
	 */
	public Athlete(Cursor cursor) {
		country = CountryCode.valueOf(cursor.getString(cursor.getColumnIndex("country")));
		givenNameEn = cursor.getString(cursor.getColumnIndex("given_name_en"));
		familyNameEn = cursor.getString(cursor.getColumnIndex("family_name_en"));
		gold = 0;
		silver = 0;
		bronze = 0;
		odfCode = cursor.getInt(cursor.getColumnIndex("odf_code"));
		// Both discipline and sport come from the same id_sport text, which must be the exact name
		// of a SportCode constant or valueOf throws. Discipline is the Sport that
		// Sport.fromSportCode maps that code to.
		discipline = Sport.fromSportCode(SportCode.valueOf(cursor.getString(cursor
				.getColumnIndex("id_sport"))));
		sport = SportCode.valueOf(cursor.getString(cursor.getColumnIndex("id_sport")));
		// Any non-zero is_fav value counts as a favourite; for example, 2 gives true and 0 gives
		// false.
		favorite = cursor.getInt(cursor.getColumnIndex("is_fav")) != 0;
		alias = cursor.getString(cursor.getColumnIndex("alias"));
	}

	public CountryCode getCountry() {
		return country;
	}

	public String getGivenNameEn() {
		return givenNameEn;
	}

	public String getFamilyNameEn() {
		return familyNameEn;
	}

	public int getGold() {
		return gold;
	}

	public int getSilver() {
		return silver;
	}

	public int getBronze() {
		return bronze;
	}

	public int getOdfCode() {
		return odfCode;
	}

	public Sport getDiscipline() {
		return discipline;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public SportCode getSport() {
		return sport;
	}

	public String getAlias() {
		return alias;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setDiscipline(Sport discipline) {
		this.discipline = discipline;
	}

	public void setSport(SportCode sport) {
		this.sport = sport;
	}

	public void setCountry(CountryCode country) {
		this.country = country;
	}

	public void setGivenNameEn(String givenNameEn) {
		this.givenNameEn = givenNameEn;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setSilver(int silver) {
		this.silver = silver;
	}

	public void setFamilyNameEn(String familyNameEn) {
		this.familyNameEn = familyNameEn;
	}

	public void setBronze(int bronze) {
		this.bronze = bronze;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setOdfCode(int odfCode) {
		this.odfCode = odfCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// country and discipline must be non-null when this method is called, because name() is
		// invoked on them. sport instead goes through SportCode.nameOf.
		dest.writeString(country.name());
		dest.writeString(givenNameEn);
		dest.writeString(familyNameEn);
		dest.writeInt(gold);
		dest.writeInt(silver);
		dest.writeInt(bronze);
		dest.writeInt(odfCode);
		dest.writeString(discipline.name());
		dest.writeString(SportCode.nameOf(sport));
		dest.writeInt(favorite ? 1 : 0);
		dest.writeString(alias);
	}

	/**
	 * Country passes this creator to readTypedList to rebuild each athlete in its list.
	 */
	public static final Parcelable.Creator<Athlete> CREATOR = new AthleteCreator();
}
