/*
 * A cursor adapter for SelectAthleteTabletFragment. A click on an athlete's favourite button flips
 * that athlete's favourite flag in the database and sets a new button background. On first use it
 * builds the fragment's athlete loader. It then looks the athlete up by code through the
 * fragment's database helper and writes the flipped flag back through that loader.
 */
package com.sellelin.results.fragments.settings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.database.AthleteCursorLoader;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.fragments.athletes.AthleteListType;
import com.sellelin.results.fragments.athletes2.BaseCursorAdapter;

class AthleteCursorAdapter extends BaseCursorAdapter {
	final SelectAthleteTabletFragment fragment;
	AthleteCursorAdapter(SelectAthleteTabletFragment f, Context context, int layout, Cursor c,
            String[] from, int[] to, AthleteListType filterMode) {
		super(context, layout, c, from, to, filterMode);
		fragment = f;
	}
	@Override
	public void onFavoriteClick(View view, String id) {
		// The loader is created lazily and stored on the fragment, so later clicks reuse the same
		// loader.
		if (fragment.athleteLoader == null) {
			fragment.athleteLoader = new AthleteCursorLoader(fragment.getActivity(), fragment.dbHelper,
                    "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) GROUP BY print_name_en ORDER BY print_name_en ASC", null);
        }
		Athlete ath = fragment.dbHelper.getAthleteByODF(id);
		
		// toggle the favourite flag of the athlete
		if (ath != null && fragment.athleteLoader != null) {
			boolean isFavorite = ath.isFavorite();
			// The background and the stored value both come from the flag read before the update.
			// An athlete whose isFavorite() is true gets the pressed image and is stored with
			// is_fav 0.
			view.setBackgroundResource(isFavorite ? R.drawable.favorites_btn_pressed : R.drawable.favorites_btn_normal);
            ContentValues cv = new ContentValues();
            // The flag is stored as the integer 0 or 1. The row is matched by odf_code, the same
            // id used for the lookup above.
            cv.put("is_fav", isFavorite ? 0 : 1);
            fragment.athleteLoader.update("athlete", cv, "odf_code=?",
                    new String[]{id});
			
		}
	}

}
