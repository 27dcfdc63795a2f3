/*
 * Handles the favorite button in athlete rows for an AthleteListFragment2. When a star is tapped,
 * it flips that athlete's stored favorite flag through the fragment's dbHelper, updates the button
 * background, and reaches the fragment's adapter and loader fields directly.
 */
package com.sellelin.results.fragments.athletes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.util.AppPreferences;

class AthleteAdapter extends com.sellelin.results.fragments.athletes2.SectionedAthleteCursorAdapter {
    final AthleteListFragment2 fragment;

    AthleteAdapter(AthleteListFragment2 fragment1, Context context, int i, Cursor cursor, String as[], int ai[], AthleteListType athleteType) {
        super(context, i, cursor, as, ai, athleteType);
        fragment = fragment1;
    }

    @Override
    public void onFavoriteClick(View view, final String code) {
        Athlete athlete = fragment.dbHelper.getAthleteByODF(code);
        // Nothing happens if no athlete matches the code or the fragment has not created its
        // loader yet.
        if (athlete != null && fragment.loader != null) {
            boolean selected = athlete.isFavorite();
            fragment.adapter.setFavorite(code, selected);
            view.post(fragment.createHideKeyboardRunnable());
            int drawable = selected ? R.drawable.favorites_btn_pressed : R.drawable.favorites_btn_normal;
            view.setBackgroundResource(drawable);
            ContentValues contentvalues = new ContentValues();
            // The stored flag is written as the inverse of the value just read, so a favorite
            // becomes 0 and a non-favorite becomes 1. The background and setFavorite above get the
            // value as it was read.
            contentvalues.put("is_fav", Integer.valueOf(selected ? 0 : 1));
            fragment.dbHelper.updateAthlete(contentvalues, "odf_code=?", new String[] {
                code
            });
            // Records that the user has changed favorites at least once.
            AppPreferences.putBoolean("is_user_change_favourites_athlets", true);
        }
    }
}
