/*
 * Lists fifteen notification value kinds, namely result text, venue, weather fields, medals,
 * ratings and alert.
 */
package com.sellelin.results.notification.subscription;

enum SubscriptionType {
	ResultMessage,
    ResultTitle,
    Venue,
    TempC,
    TempF,
    Precipitation,
    Humidity,
    WindMph,
    WindKmh,
    Description,
    CountryMedal,
    AthleteMedal,
    CountryRating,
    DailyRating,
    Alert;
}
