/*
 * Holds a country's code, its athletes and per-sport items, its medal counts, its names in
 * English, Russian and French, and a database row id. A cursor row fills only the row id, code and
 * the three names. A Parcel restores every field in the order writeToParcel writes them.
 */
package com.sellelin.results.entity;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Country implements Parcelable {

	private CountryCode code;
	private List<Athlete> athletes;
	private List<CountrySportItem> sports;
	private int goldMedals;
	private int silverMedals;
	private int bronzeMedals;
	private String nameEn;
	private String nameRu;
	private String nameFr;
	private int rowId;

	public Country() {
		// Do nothing
	}

	public Country(CountryCode code, List<Athlete> athletes, List<CountrySportItem> sports,
			int goldMedals, int silverMedals, int bronzeMedals) {
		this.code = code;
		this.athletes = athletes;
		this.sports = sports;
		this.goldMedals = goldMedals;
		this.silverMedals = silverMedals;
		this.bronzeMedals = bronzeMedals;
	}

	public Country(Parcel source) {
		code = CountryCode.fromString(source.readString());
		// The lists are created before readTypedList is called because it fills an existing list
		// rather than returning a new one. Each element is rebuilt by the element type's CREATOR.
		athletes = new ArrayList<Athlete>();
		source.readTypedList(athletes, Athlete.CREATOR);
		sports = new ArrayList<CountrySportItem>();
		source.readTypedList(sports, CountrySportItem.CREATOR);
		goldMedals = source.readInt();
		silverMedals = source.readInt();
		bronzeMedals = source.readInt();
		nameEn = source.readString();
		nameRu = source.readString();
		nameFr = source.readString();
		rowId = source.readInt();
	}

	public Country(Cursor cursor) {
		// Reads _id, id, name_en, name_ru and name_fr by column name. athletes and sports stay
		// null and the medal counts stay zero, so callers must fill them in before relying on
		// them.
		rowId = cursor.getInt(cursor.getColumnIndex("_id"));
		code = CountryCode.fromString(cursor.getString(cursor.getColumnIndex("id")));
		nameEn = cursor.getString(cursor.getColumnIndex("name_en"));
		nameRu = cursor.getString(cursor.getColumnIndex("name_ru"));
		nameFr = cursor.getString(cursor.getColumnIndex("name_fr"));
	}

	public CountryCode getCode() {
		return code;
	}

	public List<Athlete> getAthletes() {
		return athletes;
	}

	public List<CountrySportItem> getSports() {
		return sports;
	}

	public int getGoldMedals() {
		return goldMedals;
	}

	public int getSilverMedals() {
		return silverMedals;
	}

	public int getBronzeMedals() {
		return bronzeMedals;
	}

	public String getNameEn() {
		return nameEn;
	}

	public String getNameRu() {
		return nameRu;
	}

	public String getNameFr() {
		return nameFr;
	}

	public int getRowId() {
		return rowId;
	}

	public void setGoldMedals(int goldMedals) {
		this.goldMedals = goldMedals;
	}

	public void setCode(CountryCode code) {
		this.code = code;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public void setAthletes(List<Athlete> athletes) {
		this.athletes = athletes;
	}

	public void setSilverMedals(int silverMedals) {
		this.silverMedals = silverMedals;
	}

	public void setNameRu(String nameRu) {
		this.nameRu = nameRu;
	}

	public void setSports(List<CountrySportItem> sports) {
		this.sports = sports;
	}

	public void setBronzeMedals(int bronzeMedals) {
		this.bronzeMedals = bronzeMedals;
	}

	public void setNameFr(String nameFr) {
		this.nameFr = nameFr;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// code must be non-null when this method is called, because name() is invoked on it, even
		// though the reader turns it back with CountryCode.fromString.
		dest.writeString(code.name());
		// Typed lists are written without class names, which is why the reader must pass
		// Athlete.CREATOR and CountrySportItem.CREATOR explicitly.
		dest.writeTypedList(athletes);
		dest.writeTypedList(sports);
		dest.writeInt(goldMedals);
		dest.writeInt(silverMedals);
		dest.writeInt(bronzeMedals);
		dest.writeString(nameEn);
		dest.writeString(nameRu);
		dest.writeString(nameFr);
		dest.writeInt(rowId);
	}

	public static final Parcelable.Creator<Country> CREATOR = new CountryCreator();
}
