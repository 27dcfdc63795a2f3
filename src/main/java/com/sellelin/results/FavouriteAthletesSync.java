/*
 * Subscribes the user's favourite athletes to medal notifications as a task run on demand. It
 * reads the favourites from the database, turns each athlete's code into a string and sends the
 * whole array in one call. It does this only when notifications are enabled and the
 * favourites-changed flag is set.
 */
package com.sellelin.results;

import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.notification.subscription.NotificationSubscriptionManager;
import com.sellelin.results.util.AppPreferences;

import java.util.List;

class FavouriteAthletesSync implements Runnable {
    final MainActivity activity;

    FavouriteAthletesSync(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing flag reads as false, so nothing is sent until that preference has been set to
        // true.
        if (!AppPreferences.getSettings().getNotifications().isNewAMedal()
                || !AppPreferences.getBoolean("is_user_change_favourites_athlets", false)) {
            return;
        }

        // Fetch athletes from favourites
        final List<Athlete> athletesInFavourite = DbHelper.getInstance(activity.getApplicationContext()).getAthleteInFav();
        final String[] codes = new String[athletesInFavourite.size()];
        for (int i = 0; i < athletesInFavourite.size(); i++) {
            codes[i] = String.valueOf(athletesInFavourite.get(i).getOdfCode());
        }

        // Hand the favourite athlete codes to the subscription manager
        NotificationSubscriptionManager.getInstance().subscribeAthleteMedal(codes);
    }
}
