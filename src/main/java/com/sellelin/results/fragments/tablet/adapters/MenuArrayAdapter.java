/*
 * Lists a fixed array of strings as tablet menu rows and shows one of them as selected. Each row
 * is inflated from layoutId or reused, given its title, then styled from selectedIndex. The
 * selected row gets the active background, no margin and a hidden arrow; the others get the main
 * background colour, a 1 dp right margin and a visible arrow.
 */
package com.sellelin.results.fragments.tablet.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ctrlplusz.anytextview.AnyTextView;
import com.sellelin.results.R;
import com.sellelin.results.util.AppUtils;

public class MenuArrayAdapter extends BaseAdapter {

    private String[] items;
    private LayoutInflater inflater = null;
    private int backgroundColor;

    private int layoutId = R.layout.tablet_menu_item;

    /**
     * Defaults to 0, so the first row shows as selected until setSelectedIndex changes it.
     */
    private int selectedIndex = 0;

    private Activity activity;

    public MenuArrayAdapter(Activity activity, String[] items) {
        this.items = items;
        this.activity = activity;
        initInflater();
    }

    public MenuArrayAdapter(Activity activity, String[] items, int layout) {
        this.items = items;
        this.layoutId = layout;
        this.activity = activity;
        backgroundColor = this.activity.getResources().getColor(R.color.back_main);
        initInflater();
    }

    /**
     * Both constructors call this after storing activity, because the inflater service is looked
     * up from it.
     */
    private void initInflater() {
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    @Override
    public int getCount() {
        // An empty array gives zero rows, so getView is not called.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when no view is passed in for reuse; a reused row keeps its old styling
        // until the branch below overwrites it.
        if (convertView == null) {
            view = inflater.inflate(layoutId, null);
        }
        AnyTextView textView = (AnyTextView) view.findViewById(R.id.menu_item_title);
        textView.setText(items[position]);

        LinearLayout ll = (LinearLayout) view.findViewById(R.id.layout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
        View arrow = view.findViewById(R.id.arrowPicture);

        if (selectedIndex == position) {
            ll.setBackgroundResource(R.drawable.menu_item_background_active);
            lp.setMargins(0, 0, 0, 0);
            arrow.setVisibility(View.INVISIBLE);
        } else {
            ll.setBackgroundColor(backgroundColor);
            lp.setMargins(0, 0, AppUtils.dpToPixels(activity, 1), 0);
            arrow.setVisibility(View.VISIBLE);
        }

        ll.setLayoutParams(lp);

        return view;
    }
}
