/*
 * Highlights the selected row of a cursor-backed athlete list by restyling each row the parent
 * adapter returns, and turns the favourite click into a no-op. The selected row gets the active
 * background and no margin; the others get the main background colour and a 1 dp right margin.
 */
package com.sellelin.results.fragments.tablet.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellelin.results.R;
import com.sellelin.results.fragments.athletes.AthleteListType;
import com.sellelin.results.fragments.athletes2.BaseCursorAdapter;
import com.sellelin.results.util.AppUtils;

public class PlainMenuCursorAdapter extends BaseCursorAdapter {

    /**
     * -1 matches no position, so nothing is highlighted until setSelectedIndex is called and the
     * list is refreshed.
     */
    private int selectedIndex = -1;

    public PlainMenuCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, AthleteListType listType) {
        super(context, layout, c, from, to, listType);
    }

    /**
     * Overridden with an empty body, so a favourite click in these rows does nothing.
     */
    @Override
    public void onFavoriteClick(View view, String text) {
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	View view = super.getView(position, convertView, parent)    ;	
        int type = getItemViewType(position);

        LinearLayout ll = (LinearLayout) view.findViewById(R.id.layout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();

        if (selectedIndex == position) {
            ll.setBackgroundResource(R.drawable.menu_item_background_active);
            lp.setMargins(0, 0, 0, 0);
        } else {
            ll.setBackgroundColor(mContext.getResources().getColor(R.color.back_main));
            lp.setMargins(0, 0, AppUtils.dpToPixels((Activity)mContext, 1), 0);
        }

        ll.setLayoutParams(lp);

        return view;
    }
}
