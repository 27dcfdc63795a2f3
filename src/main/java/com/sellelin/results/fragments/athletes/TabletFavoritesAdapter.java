/*
 * Tablet favorites adapter whose code-selection callback flips an athlete's favorite flag through
 * the owner's loader. Nothing is written if the athlete is missing or the loader is still null.
 * After a write it sets a preference marking that the user changed favourites, and it may clear
 * the right-hand pane along with the list selection.
 */
package com.sellelin.results.fragments.athletes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.fragments.EmptyFragment;
import com.sellelin.results.fragments.tablet.adapters.SimpleMenuCursorAdapter;
import com.sellelin.results.util.AppPreferences;

class TabletFavoritesAdapter extends SimpleMenuCursorAdapter {

    final TabletAthleteFavoritesFragment owner;

    TabletFavoritesAdapter(TabletAthleteFavoritesFragment fragment, Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        owner = fragment;
    }

    @Override
    public void onCodeSelected(String athleteUid) {
        Athlete athlete = owner.dbHelper.getAthleteByODF(athleteUid);
        if (athlete != null) {
            final boolean isFavorite = athlete.isFavorite();
            final ContentValues cv = new ContentValues();
            // Inverts the stored flag: a favorite gets 0, any other athlete 1.
            cv.put("is_fav", isFavorite ? 0 : 1);
            if (owner.loader != null) {
                owner.loader.update("athlete", cv, "odf_code=?", new String[]{athleteUid});
                AppPreferences.putBoolean("is_user_change_favourites_athlets", true);
                // findFragmentById returns null for an empty pane, and null is not an
                // EmptyFragment, so an empty pane is replaced too.
                if (!(((MainActivity) owner.getActivity()).getSupportFragmentManager()
                        .findFragmentById(R.id.frameAthletContent) instanceof EmptyFragment)){//если есть какоето содержимое справа
                    ((MainActivity) owner.getActivity()).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frameAthletContent, EmptyFragment.newInstance())
                            .commit();
                    owner.adapter.setSelectedIndex(-1);//обновим, чтобы нективный элемент в списке больше не считать активным
                }

            }
        }
    }
}
