/*
 * Five string fields move between screens inside a Parcel. The Parcel constructor reads them in
 * the same order writeToParcel writes them, and CREATOR rebuilds the item when it is read out of a
 * Bundle.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * One row of the news list, handed to the news detail screen in a Bundle.
 */
public class NewsListItem implements Parcelable {
    public String id;
    public String title;
    public String description;
    public String published;
    public String previewPhotoUrl;

    public NewsListItem() {
    }

    /**
     * The read order must stay id, title, description, published, preview URL to match
     * writeToParcel. Any field written as null comes back as null.
     */
    public NewsListItem(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.published = in.readString();
        this.previewPhotoUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.published);
        dest.writeString(this.previewPhotoUrl);
    }

    public static final Parcelable.Creator<NewsListItem> CREATOR = new Parcelable.Creator<NewsListItem>() {
        public NewsListItem createFromParcel(Parcel in) {
            return new NewsListItem(in);
        }

        public NewsListItem[] newArray(int size) {
            return new NewsListItem[size];
        }
    };
}
