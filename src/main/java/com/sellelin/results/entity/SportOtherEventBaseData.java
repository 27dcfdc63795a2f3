/*
 * A generic event record (text fields, an optional date, a status, a featured flag, a child
 * Parcelable array and trailing strings). It can be built empty, from a title, from a ScheduleItem
 * or from a Parcel. writeToParcel writes the strings, a presence int with an optional millisecond
 * time, the status ordinal, the featured flag, the child array and the trailing strings, and the
 * Parcel constructor reads the same sequence back.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class SportOtherEventBaseData implements Parcelable{

    private String title;
    private String subtitle;
    private String description;
    private Calendar date;
    private EventStatus status = EventStatus.FUTURE;
    private String code;
    private String type;
    private boolean featured = false;
    private Parcelable[] items;
    private String notes;
    private String url;

    public SportOtherEventBaseData() {
    }

    public SportOtherEventBaseData(String title) {
        this.title = title;
    }

    public SportOtherEventBaseData(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        // A leading int says whether a timestamp follows. 0 leaves date null; any other value
        // makes the constructor read a millisecond long into a new Calendar. Only the instant is
        // kept, and that Calendar takes the default time zone, not the original one.
        if(in.readInt() != 0) {
            this.date = Calendar.getInstance();
            this.date.setTimeInMillis(in.readLong());
        }
        // Status is stored as its ordinal, so reordering EventStatus constants changes what
        // existing parcels decode to; an ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        this.status = EventStatus.values()[in.readInt()];
        this.featured = in.readInt() != 0;
        // Child items are restored with this class's class loader. A null array written by
        // writeParcelableArray reads back as null.
        this.items = in.readParcelableArray(SportOtherEventBaseData.class.getClassLoader());
        this.notes = in.readString();
        this.code = in.readString();
        this.type = in.readString();
        this.url = in.readString();
    }

    /**
     * Maps a ScheduleItem into this generic shape: odfCode becomes title, description becomes
     * subtitle, homeCountry becomes code, awayCountry becomes type and place becomes url.
     * description is set to empty, items to null, and notes is left unset.
     */
    public SportOtherEventBaseData(ScheduleItem item){
        this.title = item.odfCode;
        this.subtitle = item.description;
        this.description = "";
        // Assigns the same Calendar object, so a later change to item.startTime is also seen
        // through getDate, and the reverse.
        this.date = item.startTime;
        this.status = item.status;
        this.featured = item.isFavorite;
        this.items = null;
        this.code = item.homeCountry;
        this.type = item.awayCountry;
        this.url = item.place;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(EventStatus status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setItems(Parcelable[] items) {
        this.items = items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Calendar getDate() {
        return date;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public EventStatus getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFeatured() {
        return featured;
    }

    public String getNotes() {
        return notes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Parcelable[] getItems() {
        return items;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        // The presence flag comes before the optional long so that the reader knows whether to
        // consume it; both sides must keep this pairing.
        dest.writeInt(this.date != null ? 1 : 0);
        if(this.date != null) {
            dest.writeLong(this.date.getTimeInMillis());
        }
        // status must be non-null here because ordinal() is called on it. It defaults to FUTURE,
        // but setStatus accepts any value.
        dest.writeInt(this.status.ordinal());
        dest.writeInt(this.featured ? 1 : 0);
        dest.writeParcelableArray(this.items, flags);
        dest.writeString(this.notes);
        dest.writeString(this.code);
        dest.writeString(this.type);
        dest.writeString(this.url);
    }

    public static final Parcelable.Creator<SportOtherEventBaseData> CREATOR = new SportOtherEventBaseDataCreator();
}
