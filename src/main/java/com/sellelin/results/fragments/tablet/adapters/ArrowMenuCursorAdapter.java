/*
 * Marks one row of a country list as selected by restyling the row the parent adapter builds.
 * getView lets the parent bind the data, then sets the background, right margin and arrow
 * visibility from selectedIndex. A caller must call setSelectedIndex and then refresh the list
 * before a change shows.
 */
package com.sellelin.results.fragments.tablet.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellelin.results.R;
import com.sellelin.results.entity.Language;
import com.sellelin.results.fragments.athletes2.CountryCursorAdapter;
import com.sellelin.results.util.AppUtils;

public class ArrowMenuCursorAdapter extends CountryCursorAdapter {

    /**
     * Starts at -1, which matches no position, so no row is highlighted until a selection is set.
     */
    private int selectedIndex = -1;
    private int backgroundColor;

    public ArrowMenuCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, Language language) {
        super(context, layout, c, from, to, language);
        backgroundColor = context.getResources().getColor(R.color.back_main);
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	View view = super.getView(position, convertView, parent);
    	
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.layout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
        View arrow = view.findViewById(R.id.arrowPicture);

        // Both branches set all three properties because a recycled row may still carry the other
        // state; the selected row loses its 1 dp right margin and hides its arrow.
        if (selectedIndex == position) {
            ll.setBackgroundResource(R.drawable.menu_item_background_active);
            lp.setMargins(0, 0, 0, 0);
            arrow.setVisibility(View.INVISIBLE);
        } else {
            ll.setBackgroundColor(backgroundColor);
            lp.setMargins(0, 0, AppUtils.dpToPixels((Activity) mContext, 1), 0);
            arrow.setVisibility(View.VISIBLE);
        }

        ll.setLayoutParams(lp);

        return view;	
	}
}
