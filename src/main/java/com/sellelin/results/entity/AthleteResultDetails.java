/*
 * Holds one result line for an athlete: sport, event, heat, place, time, finished flag, medal and
 * notes. Every field is text except the sport and the flag. It is copied through a Parcel by
 * writing and reading these eight fields in the same order.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AthleteResultDetails implements Parcelable {

	private SportCode sport;
	private String event;
	private String heat;
	private String place;
	private String time;
	private boolean finished;
	private String medal;
	private String notes;

	public AthleteResultDetails() {
		// Do nothing
	}

	public AthleteResultDetails(Parcel source) {
		// The sport is read by its exact constant name with valueOf, which throws if the name
		// matches no SportCode.
		sport = SportCode.valueOf(source.readString());
		event = source.readString();
		heat = source.readString();
		place = source.readString();
		time = source.readString();
		// The finished flag travels as 1 or 0, and any other int reads as false.
		finished = (source.readInt() == 1);
		medal = source.readString();
		notes = source.readString();
	}

	public SportCode getSport() {
		return sport;
	}

	public String getEvent() {
		return event;
	}

	public String getHeat() {
		return heat;
	}

	public String getPlace() {
		return place;
	}

	public String getTime() {
		return time;
	}

	public String getMedal() {
		return medal;
	}

	public boolean isFinished() {
		return finished;
	}

	public String getNotes() {
		return notes;
	}

	public void setSport(SportCode sport) {
		this.sport = sport;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setMedal(String medal) {
		this.medal = medal;
	}

	public void setHeat(String heat) {
		this.heat = heat;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// sport must be set before this method is called, because name() is invoked on it.
		dest.writeString(sport.name());
		dest.writeString(event);
		dest.writeString(heat);
		dest.writeString(place);
		dest.writeString(time);
		dest.writeInt(finished ? 1 : 0);
		dest.writeString(medal);
		dest.writeString(notes);
	}

	public static final Parcelable.Creator<AthleteResultDetails> CREATOR = new AthleteResultDetailsCreator();
}
