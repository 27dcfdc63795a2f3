/*
 * Groups four string constants naming notification categories; fields declared in an interface are
 * implicitly public, static and final.
 */
package com.sellelin.results.notification.subscription;

interface NotificationKeys {

    final String ALERT_TYPE = "alert";
    final String WEATHER_TYPE = "weather";
    final String DAILY_TYPE = "Daily";
    final String TOP3_TYPE = "top3";

}
