/*
 * Toggles the captured athlete's favorite flag, stores it in the database, records in preferences
 * that the user changed favorites, and updates the owner's star icon.
 */
package com.sellelin.results.fragments.athletes;

import android.view.View;

import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.util.AppPreferences;

class FavoriteClickListener implements View.OnClickListener {

    final AthleteProfileFragment owner;
    private final Athlete athlete;

    FavoriteClickListener(AthleteProfileFragment athleteProfileFragment, Athlete athlete) {
        owner = athleteProfileFragment;
        this.athlete = athlete;
    }

    @Override
    public void onClick(View view) {
        if (athlete != null) {
            athlete.setFavorite(!athlete.isFavorite());
            DbHelper.getInstance(owner.getActivity()).updateAthleteFav(athlete);
            // The flag is set to true on every toggle and is never cleared here.
            AppPreferences.putBoolean("is_user_change_favourites_athlets", true);
        }
        owner.setFavorite(athlete.isFavorite());
    }
}
