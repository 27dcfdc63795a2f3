/*
 * Binds a country cursor to list rows. Each row shows a flag, picked by image level, and the
 * country name in the chosen language. A check mark marks the row whose "is_fav" column is 1. The
 * adapter also tracks that row's position as selectedPosition, both when a cursor is swapped in
 * and when rows are drawn. selectionEnabled is only stored and read back here.
 */
package com.sellelin.results.fragments.settings.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.Language;
import com.sellelin.results.util.AppUtils;

public class CountryCursorAdapter extends SimpleCursorAdapter {
    private static final String TAG = CountryCursorAdapter.class.getSimpleName();
    private Context context;
    private Language language;
    private boolean selectionEnabled = true;
    /**
     * Starts at 0 and keeps 0 if no row is a favorite.
     */
    private int selectedPosition = 0;

    public CountryCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, Language language) {
        super(context, layout, c, from, to);
        this.context = context;
        this.language = language;
    }

    private CountryViewHolder createViewHolder(View container) {
        CountryViewHolder holder = new CountryViewHolder(this);
        holder.flagView = (ImageView)container.findViewById(R.id.settingsCountryFlag);
        holder.nameView = (TextView)container.findViewById(R.id.settingsCountryName);
        return holder;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    public int getSelectedPosition() {
        Log.d(TAG, "Selected item = " + selectedPosition);
        return selectedPosition;
    }

    /**
     * After swapping in the cursor, this walks every row to find the favorite. If several rows
     * have is_fav 1, the last one wins. For example, with favorites at rows 1 and 3,
     * selectedPosition becomes 3. The walk leaves the cursor past its last row.
     */
    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
        if (cursor == null)
            return;
        selectedPosition = 0;
        int counter = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(cursor.getColumnIndex("is_fav")) == 1 ) {
                selectedPosition = counter;
            }
            counter++;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CountryViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_settings_country, null);

            holder = createViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (CountryViewHolder )convertView.getTag();
        }

        // The parent getView moves the cursor to this position and binds the from/to columns. It
        // must run before the reads below, which use getCursor() as the current row.
        View parentView = super.getView(position, convertView, parent);

        // The "id" string is turned into a CountryCode, and that code's index becomes the flag's
        // image level.
        holder.flagView.setImageLevel(CountryCode.indexOf(CountryCode.valueOf(getCursor().getString(getCursor().getColumnIndex("id")))));
        // Only RU, EN and FR set the name. For any other language, a recycled row keeps its old
        // text.
        switch (language) {
            case RU:
                holder.nameView.setText(getCursor().getString(getCursor().getColumnIndex("name_ru")));
                break;

            case EN:
                holder.nameView.setText(getCursor().getString(getCursor().getColumnIndex("name_en")));
                break;

            case FR:
                holder.nameView.setText(getCursor().getString(getCursor().getColumnIndex("name_fr")));
                break;
        }

        // selectedPosition also follows the favorite row as it is drawn. Non-favorite rows have
        // the check mark cleared, so recycled rows do not keep a stale one.
        boolean selected = getCursor().getInt(getCursor().getColumnIndex("is_fav")) == 1;
        if (selected) {

            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.isTablet((Activity) context) ? R.drawable.ic_check_tablet : R.drawable.ic_check, 0);
            selectedPosition = position;
        }
        else
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // context is cast to Activity here and for the check icon, so the adapter must be built
        // with an Activity context.
        if(AppUtils.isTablet((Activity) context))
            holder.nameView.setTextColor(context.getResources().getColor(R.color.athlete_profile));

        return parentView;
    }
}
