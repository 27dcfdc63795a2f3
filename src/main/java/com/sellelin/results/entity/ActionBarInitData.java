/*
 * What a screen shows in its action bar: icon, title, subtitle and logo resources and the favourite mark.
 * Passed to fragments in their arguments under "action_bar_init_data"; -1 means no subtitle.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionBarInitData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ActionBarInitDataCreator();

    private final int iconRes;
    private final int titleRes;
    private final int subtitleRes;
    private final int logoRes;
    private final boolean favorite;
    /**
     * Only the Parcel constructor assigns title; the other constructors leave it null, and
     * writeToParcel then writes a null string.
     */
    private String title;

    /**
     * The short form means no subtitle (-1), no logo (-1) and not favourite.
     */
    public ActionBarInitData(int iconRes, int titleRes) {
        this(iconRes, titleRes, -1);
    }

    public ActionBarInitData(int iconRes, int titleRes, int subtitleRes) {
        this(iconRes, titleRes, subtitleRes, false);
    }

    /**
     * Chains to the full constructor with logoRes -1.
     */
    public ActionBarInitData(int iconRes, int titleRes, int subtitleRes, boolean favorite) {
        this(iconRes, titleRes, subtitleRes, -1, favorite);
    }

    public ActionBarInitData(int iconRes, int titleRes, int subtitleRes, int logoRes, boolean favorite) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.logoRes = logoRes;
        this.favorite = favorite;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: icon, title, subtitle, logo,
     * favourite as int, then the title string. Changing the order on one side only shifts every
     * later field.
     */
    public ActionBarInitData(Parcel parcel) {
        iconRes = parcel.readInt();
        titleRes = parcel.readInt();
        subtitleRes = parcel.readInt();
        logoRes = parcel.readInt();
        // Favourite travels as an int. writeToParcel writes 1 or 0, and any non-zero value reads
        // back as true.
        favorite = parcel.readInt() != 0;
        title = parcel.readString();
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getSubtitleRes() {
        return subtitleRes;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeInt(titleRes);
        dest.writeInt(subtitleRes);
        dest.writeInt(logoRes);
        dest.writeInt(favorite ? 1 : 0);
        dest.writeString(title);
    }
}
