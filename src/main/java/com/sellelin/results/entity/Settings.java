package com.sellelin.results.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Настройки пользователя
 */

public class Settings implements Parcelable {
    // флаг первого запуска
    public final static String FIRST_TIME_LAUNCH = "first_time_launche";
    public final static String FIRST_TIME_LAUNCH_PARA = "first_time_launche_para";

    // настройки языка
    public final static String LANGUAGE = "settings_language";
    // настройки выбора страны пользователя
    public final static String COUNTRY = "settings_coutry";
    // настройки часового пояса пользователя
    public final static String TIME_ZONE = "settings_time_zone";

    // настройка нотификации для экстренных сообщений
    public final static String NOTIFICATION_EMERGENCY = "settings_notification_emergency";
    // настройка нотификации для новых медалей в избранных странах
    public final static String NOTIFICATION_NEW_C_MEDAL = "settigns_notification_new_c_medal";
    // настройка нотификации для новых медалей у избранных спортсменов
    public final static String NOTIFICATION_NEW_A_MEDAL = "settigns_notification_new_a_medal";
    // настройка нотификации для обновления результатов в моих событиях
    public final static String NOTIFICATION_NEW_COM_RESULT = "settings_notification_new_com_result";
    // настройка нотификации для ежедневного обновления рейтинга
    public final static String NOTIFICATION_EVERYDAY_RATING = "settings_notification_everyday_rating";
    // настройка нотификации для ежедневного обновления результатов
    public final static String NOTIFICATION_EVERYDAY_RESULT = "settings_notification_everyday_result";
    // настройка нотификации для прогноза погоды
    public final static String NOTIFICATION_WEATHER_FORECAST = "settings_notification_weatheer_forecast";
    // настройка добавления напоминаний в календарь
    public final static String NOTIFICATION_ADD_TO_CALENDAR = "settings_notification_add_to_calendar";

    // настройка для выбора избранных видов спорта
    public final static String SPORT = "settings_sport";

    // настройка для идентификатора языка
    public final static String LANGUAGE_PARA = "settings_language_para";
    // настройка для выбора страны пользователя
    public final static String COUNTRY_PARA = "settings_coutry_para";
    // настройка для часового пояса пользователя
    public final static String TIME_ZONE_PARA = "settings_time_zone_para";

    // настройка нотификации для экстренных сообщений
    public final static String NOTIFICATION_EMERGENCY_PARA = "settings_notification_emergency_para";
    // настройка нотификации для новых медалей в избранных странах
    public final static String NOTIFICATION_NEW_C_MEDAL_PARA = "settigns_notification_new_c_medal_para";
    // настройка нотификации для новых медалей у избранных спортсменов
    public final static String NOTIFICATION_NEW_A_MEDAL_PARA = "settigns_notification_new_a_medal_para";
    // настройка нотификации для обновления результатов в моих событиях
    public final static String NOTIFICATION_NEW_COM_RESULT_PARA = "settings_notification_new_com_result_para";
    // настройка нотификации для ежедневного обновления рейтинга
    public final static String NOTIFICATION_EVERYDAY_RATING_PARA = "settings_notification_everyday_rating_para";
    // настройка нотификации для ежедневного обновления результатов
    public final static String NOTIFICATION_EVERYDAY_RESULT_PARA = "settings_notification_everyday_result_para";
    // настройка нотификации для прогноза погоды
    public final static String NOTIFICATION_WEATHER_FORECAST_PARA = "settings_notification_weatheer_forecast_para";
    // настройка добавления напоминаний в календарь
    public final static String NOTIFICATION_ADD_TO_CALENDAR_PARA = "settings_notification_add_to_calendar_para";

    // настройка для выбора избранных видов спорта
    public final static String SPORT_PARA = "settings_sport_para";

    private Language language = Language.RU;
    private CountryCode country = CountryCode.ALB;
    private TimeZoneType timeZone = TimeZoneType.LOCAL_TIME_ZONE;
    private NotificationSettings notifications = new NotificationSettings();
    private String sport = "";

    public Settings() {
    }

    public Settings(Parcel in) {
        this.language = Language.valueOf(in.readString());
        this.country = CountryCode.valueOf(in.readString());
        this.timeZone = TimeZoneType.valueOf(in.readString());
        this.notifications = in.readParcelable(NotificationSettings.class.getClassLoader());
        this.sport = in.readString();
    }

    public Language getLanguage() {
        return language;
    }

    public void setNotifications(NotificationSettings notifications) {
        this.notifications = notifications;
    }

    public void setTimeZone(TimeZoneType timeZone) {
        this.timeZone = timeZone;
    }

    public void setCountry(CountryCode country) {
        this.country = country;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public CountryCode getCountry() {
        return country;
    }

    public TimeZoneType getTimeZone() {
        return timeZone;
    }

    public NotificationSettings getNotifications() {
        return notifications;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSport() {
        return this.sport;
    }

    public int getSportCount(){
        if(!this.sport.isEmpty()){
            return this.sport.split(" ").length;
        }else{
            return 0;
        }
    }

    public String[] getSportList(){
        if(!this.sport.isEmpty()){
            return this.sport.split(" ");
        }else{
            return new String[]{};
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.language.name());
        dest.writeString(this.country.name());
        dest.writeString(this.timeZone.name());
        dest.writeParcelable(this.notifications, flags);
        dest.writeString(this.sport);
    }

    public static final Creator<Settings> CREATOR = new SettingsCreator();
}
