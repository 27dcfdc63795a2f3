/*
 * Toggles an athlete's favourite flag when the profile's favourite button is tapped, saves it
 * through DbHelper, records in preferences that the user changed favourites, and has the profile
 * fragment redraw its icon.
 */
package com.sellelin.results.fragments.athletes;

import android.view.View;

import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.util.AppPreferences;

class AthleteFavouriteClickListener implements View.OnClickListener {

    final AthleteProfileFragment2 profileFragment;
    private final Athlete        athlete;

    AthleteFavouriteClickListener(AthleteProfileFragment2 profileFragment, Athlete athlete) {
	this.profileFragment = profileFragment;
	this.athlete = athlete;
    }

    @Override
    public void onClick(View view) {
	if (athlete != null) {
	    athlete.setFavorite(!athlete.isFavorite());
	    DbHelper.getInstance(profileFragment.getActivity()).updateAthleteFav(athlete);

	    // This preference flag stays true once set, because nothing here ever clears it.
	    AppPreferences.putBoolean("is_user_change_favourites_athlets", true);
	}


	profileFragment.setFavorite(athlete.isFavorite());

    }

}
