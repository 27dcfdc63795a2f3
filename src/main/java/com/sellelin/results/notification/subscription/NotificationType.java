/*
 * Notification categories, each carrying a mutable action field; enum constants are single shared
 * instances, so SubscriptionSyncTask sets and reads that action directly on them.
 */
package com.sellelin.results.notification.subscription;

enum NotificationType {

    CHANGE_LANG_SUBCRIBLE,

    NEW_RESULT_FAV_SPORT, WEATHER, NEW_MEDAL_FAV_COUNTRY, NEW_MEDAL_FAV_ATHLETE, COUNTRY_RATING, DAYLY_RATING, ALERT;

    private SubscriptionAction action = null;

    public SubscriptionAction getAction() {

        return action;
    }

    public void setAction(SubscriptionAction action) {

        this.action = action;
    }
}
