/*
 * Holds eight on/off notification preferences and carries them across a Parcel as eight ints in a
 * fixed order. writeToParcel encodes each flag as 1 or 0, and the Parcel constructor reads them
 * back in the same order, treating only the value 1 as true. Settings embeds one instance and
 * writes it with writeParcelable, so this layout sits nested inside the Settings parcel.
 */
package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Настройки нотификаций
 */
public class NotificationSettings implements Parcelable {
    /**
     * Сообщения о чрезвычайных ситуациях
     */
    private boolean emergency;
    /**
     * Сообщения о новой медали для стран из моего избранного
     */
    private boolean newCMedal;
    /**
     * Сообщения о новой медали для избранных спортсменов
     */
    private boolean newAMedal;
    /**
     * Сообщения о результатах в моих событиях
     */
    private boolean newComResult;
    /**
     * Ежедневное обновление рейтинга
     */
    private boolean everydayRating;
    /**
     * Ежедневное обновление результатов
     */
    private boolean everydayResult;
    /**
     * Прогноз погоды
     */
    private boolean weatherForecast;
    /**
     * Добавлять напоминания в календарь
     */
    private boolean addToCalendar;

    /**
     * All eight flags start false, the Java default for boolean fields.
     */
    public NotificationSettings() {
    }

    /**
     * Reads the eight ints in the order writeToParcel writes them. Any value other than exactly 1,
     * for example 2, decodes as false. Reordering either side silently swaps one preference for
     * another.
     */
    public NotificationSettings(Parcel in) {
        this.emergency = in.readInt() == 1;
        this.newCMedal = in.readInt() == 1;
        this.newAMedal = in.readInt() == 1;
        this.newComResult = in.readInt() == 1;
        this.everydayRating = in.readInt() == 1;
        this.everydayResult = in.readInt() == 1;
        this.weatherForecast = in.readInt() == 1;
        this.addToCalendar = in.readInt() == 1;
    }

    public void setEmergency(boolean emergency) {
        this.emergency = emergency;
    }

    public boolean isEmergency() {
        return emergency;
    }

    public void setNewCMedal(boolean newCMedal) {
        this.newCMedal = newCMedal;
    }

    public boolean isNewCMedal() {
        return newCMedal;
    }

    public void setNewAMedal(boolean newAMedal) {
        this.newAMedal = newAMedal;
    }

    public boolean isNewAMedal() {
        return newAMedal;
    }

    public void setNewComResult(boolean newComResult) {
        this.newComResult = newComResult;
    }

    public boolean isNewComResult() {
        return newComResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setEverydayRating(boolean everydayRating) {
        this.everydayRating = everydayRating;
    }

    public boolean isEverydayRating() {
        return everydayRating;
    }

    public void setEverydayResult(boolean everydayResult) {
        this.everydayResult = everydayResult;
    }

    public boolean isEverydayResult() {
        return everydayResult;
    }

    public void setWeatherForecast(boolean weatherForecast) {
        this.weatherForecast = weatherForecast;
    }

    public boolean isWeatherForecast() {
        return weatherForecast;
    }

    public void setAddToCalendar(boolean addToCalendar) {
        this.addToCalendar = addToCalendar;
    }

    public boolean isAddToCalendar() {
        return addToCalendar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as 1 or 0, which matches the == 1 test on reading, so a round trip
        // returns the same value.
        dest.writeInt(this.emergency ? 1 : 0);
        dest.writeInt(this.newCMedal ? 1 : 0);
        dest.writeInt(this.newAMedal ? 1 : 0);
        dest.writeInt(this.newComResult ? 1 : 0);
        dest.writeInt(this.everydayRating ? 1 : 0);
        dest.writeInt(this.everydayResult ? 1 : 0);
        dest.writeInt(this.weatherForecast ? 1 : 0);
        dest.writeInt(this.addToCalendar ? 1 : 0);
    }

    /**
     * Settings reads its nested instance with readParcelable and this class's class loader, and
     * that call reaches this creator.
     */
    public static final Parcelable.Creator<NotificationSettings> CREATOR = new NotificationSettingsCreator();
}
