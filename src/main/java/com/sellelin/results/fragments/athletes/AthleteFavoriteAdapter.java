/*
 * Toggles an athlete's favourite flag from a list row's favourite button. It looks the athlete up
 * by ODF code, flips the button background, writes is_fav through the fragment's loader, records
 * that the user changed favourites, and posts a TaggedValue on the EventBus.
 */
package com.sellelin.results.fragments.athletes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.extra.EventBus;
import com.sellelin.results.extra.TaggedValue;
import com.sellelin.results.fragments.tablet.adapters.PlainMenuCursorAdapter;
import com.sellelin.results.util.AppPreferences;

class AthleteFavoriteAdapter extends PlainMenuCursorAdapter {

    final AthleteListFragment fragment;

    AthleteFavoriteAdapter(AthleteListFragment fragment, Context context, int layout, Cursor c, String[] from, int[] to, AthleteListType type) {
        super(context, layout, c, from, to, type);
        this.fragment = fragment;
    }

    /**
     * Does nothing when no athlete has this code or the fragment has not yet created its loader,
     * because the write goes through that loader.
     */
    @Override
    public void onFavoriteClick(View view, String odf) {
        Athlete athlete = fragment.dbHelper.getAthleteByODF(odf);
        if (athlete != null && fragment.athleteLoader != null) {
            // The old state picks both the new background and the new value: a favourite gets the
            // normal button and is_fav 0, and a non-favourite gets the pressed button and is_fav
            // 1.
            boolean isFavorite = athlete.isFavorite();
            view.setBackgroundResource(isFavorite ? R.drawable.favorites_btn_normal : R.drawable.favorites_btn_pressed);
            ContentValues values = new ContentValues();
            values.put("is_fav", isFavorite ? 0 : 1);
            fragment.athleteLoader
                    .update("athlete", values, "odf_code=?", new String[]{odf});

            AppPreferences.putBoolean(
                    "is_user_change_favourites_athlets", true);

            // The tag joins the English given name, the family name and the sport code name with
            // no separator, so getSport() must be non-null here.
            EventBus.getInstance().post(
                    new TaggedValue(athlete.getGivenNameEn() + athlete.getFamilyNameEn()
                            + athlete.getSport().name(), athlete
                            .isFavorite()));
        }
    }

}
