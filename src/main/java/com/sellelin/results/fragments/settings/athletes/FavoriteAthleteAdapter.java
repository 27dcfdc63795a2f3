/*
 * Favorite-toggle adapter for AthleteSelectDialog. When a favorite button is tapped, it reads the
 * athlete's current state from the database, updates the dialog's adapter and the button
 * background, and writes the flipped "is_fav" value back.
 */
package com.sellelin.results.fragments.settings.athletes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.fragments.athletes.AthleteListType;
import com.sellelin.results.fragments.athletes2.BaseCursorAdapter;
import com.sellelin.results.util.AppPreferences;

class FavoriteAthleteAdapter extends BaseCursorAdapter {
    final AthleteSelectDialog dialog;

    FavoriteAthleteAdapter(AthleteSelectDialog dialog, Context context, int layout, Cursor c, String[] from, int[] to, AthleteListType athleteListType) {
        super(context, layout, c, from, to, athleteListType);
        this.dialog = dialog;
    }

    @Override
    public void onFavoriteClick(View view, String odf) {
        Athlete athlete = dialog.dbHelper.getAthleteByODF(odf);
        // Nothing happens if the code matches no athlete, or if the dialog has not yet created a
        // loader.
        if (athlete != null && dialog.loader != null) {
            boolean isFavorite = athlete.isFavorite();
            dialog.adapter.setFavorite(odf, isFavorite);
            view.setBackgroundResource(isFavorite ? R.drawable.favorites_btn_pressed : R.drawable.favorites_btn_normal);
            ContentValues cv = new ContentValues();
            // The stored value is flipped: 1 becomes 0 and 0 becomes 1. The row is matched by
            // odf_code.
            cv.put("is_fav", isFavorite ? 0 : 1);
            dialog.dbHelper.updateAthlete(cv, "odf_code=?", new String[] {odf});
            // This records that the user changed favorites in the app preferences.
            AppPreferences.putBoolean("is_user_change_favourites_athlets", true);
        }
    }
}
