/*
 * Athlete list adapter for the phone favorites screen whose code-selection callback flips an
 * athlete's favorite flag. It looks the athlete up by ODF code through the owner's db helper and
 * writes the inverted is_fav through the owner's loader. Nothing is written if the athlete is
 * missing or the loader is still null.
 */
package com.sellelin.results.fragments.athletes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sellelin.results.entity.Athlete;
import com.sellelin.results.fragments.athletes2.AthleteCursorAdapter;

class FavoritesCursorAdapter extends AthleteCursorAdapter {

    final AthleteFavoritesFragment owner;

    FavoritesCursorAdapter(AthleteFavoritesFragment fragment, Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        owner = fragment;
    }

    @Override
    public void onCodeSelected(String athleteUid) {
        Athlete athlete = owner.dbHelper.getAthleteByODF(athleteUid);
        if (athlete != null) {
            final boolean isFavorite = athlete.isFavorite();
            final ContentValues cv = new ContentValues();
            // A favorite gets 0, any other athlete 1.
            cv.put("is_fav", isFavorite ? 0 : 1);
            if (owner.loader != null) {
                owner.loader.update("athlete", cv, "odf_code=?", new String[]{athleteUid});
            }
        }
    }
}
