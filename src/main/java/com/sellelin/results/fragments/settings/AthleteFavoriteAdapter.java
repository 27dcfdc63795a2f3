/*
 * Toggles an athlete's favorite flag when a code is selected in the inherited cursor list. It
 * reads the current flag through the owning fragment's database helper and writes the inverted
 * value through the owner's loader.
 */
package com.sellelin.results.fragments.settings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sellelin.results.entity.Athlete;
import com.sellelin.results.fragments.athletes2.AthleteCursorAdapter;

class AthleteFavoriteAdapter extends AthleteCursorAdapter {
    final SettingsFavAthleteFragment owner;

    AthleteFavoriteAdapter(SettingsFavAthleteFragment owner, Context context, int layout,
                                  Cursor cursor, String[] from, int[] to) {
        super(context, layout, cursor, from, to);
        this.owner = owner;
    }

    @Override
    public void onCodeSelected(String odf) {
        Athlete athlete = owner.dbHelper.getAthleteByODF(odf);
        // Nothing happens if no athlete matches the code or if the owner has no loader yet.
        if (athlete != null && owner.athleteLoader != null) {
            boolean favState = athlete.isFavorite();
            ContentValues values = new ContentValues();
            // Writes the inverse of the stored flag. A favorite (true) becomes 0 and a
            // non-favorite becomes 1.
            values.put("is_fav", favState ? 0 : 1);

            String whereClause = "odf_code=?";
            String[] whereArgs = new String[]{odf};
            owner.athleteLoader.update("athlete", values, whereClause, whereArgs);
        }
    }
}
