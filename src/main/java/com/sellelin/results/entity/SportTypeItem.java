/*
 * One sport of the current mode as SportTypes lists it: its icons (big, blue, action-bar pictogram), its
 * name resource, its ODF discipline code, and whether the user selected it as a favourite sport.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellelin.results.app.SochiApp;

public class SportTypeItem implements Parcelable {

    public static final Parcelable.Creator<SportTypeItem> CREATOR = new SportTypeItemCreator();

    private final int bigIconRes;
    private final int blueIconRes;
    private final int pictogramBarRes;
    private final int nameRes;
    private final String code;
    /**
     * The only mutable field: the favourite mark, read by isFavorite and changed through
     * setSelected. New items built by the public constructor start unselected.
     */
    private boolean selected;

    public SportTypeItem(int bigIconRes, int blueIconRes, int pictogramBarRes, int nameRes, String code) {
        this.bigIconRes = bigIconRes;
        this.blueIconRes = blueIconRes;
        this.pictogramBarRes = pictogramBarRes;
        this.nameRes = nameRes;
        this.code = code;
    }

    /**
     * Package-private, so it is reachable from SportTypeItemCreator in the same package. It reads
     * fields in writeToParcel's order, and any non-zero int for selected reads as true.
     */
    SportTypeItem(Parcel parcel) {
        bigIconRes = parcel.readInt();
        blueIconRes = parcel.readInt();
        pictogramBarRes = parcel.readInt();
        nameRes = parcel.readInt();
        code = parcel.readString();
        selected = parcel.readInt() != 0;
    }

    public String getCode() {
        return code;
    }

    /**
     * The getter names do not follow the fields: getIconRes returns the big icon and getIconResId
     * returns the blue one.
     */
    public int getIconRes() {
        return bigIconRes;
    }

    public int getIconResId() {
        return blueIconRes;
    }

    public int getPictogramRes() {
        return pictogramBarRes;
    }

    public int getTitleRes() {
        return nameRes;
    }

    /**
     * Resolves nameRes through the SochiApp instance on every call, so the text follows the
     * current resource configuration instead of being stored.
     */
    public String getName() {
        return SochiApp.getInstance().getString(nameRes);
    }

    public boolean isFavorite() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bigIconRes);
        dest.writeInt(blueIconRes);
        dest.writeInt(pictogramBarRes);
        dest.writeInt(nameRes);
        dest.writeString(code);
        dest.writeInt(selected ? 1 : 0);
    }
}
