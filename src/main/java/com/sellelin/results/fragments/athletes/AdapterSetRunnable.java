/*
 * Attaches the fragment's current list adapter to its list view when posted, then, if the loaded
 * cursor has rows, sends an empty message 0 to a ClickHandler built from this runnable.
 */
package com.sellelin.results.fragments.athletes;

import android.database.Cursor;

class AdapterSetRunnable implements Runnable {

    final AthleteListFragment fragment;

    private final Cursor cursor;

    AdapterSetRunnable(AthleteListFragment fragment, Cursor cursor) {
        this.fragment = fragment;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        fragment.listView.setAdapter(fragment.listAdapter);
        if(cursor != null && cursor.getCount()>0){
            ClickHandler clickHandler  = new ClickHandler(this);
            clickHandler.sendEmptyMessage(0);
        }
    }
}
