/*
 * Shows SportTypeItem entries as rows with an icon, a title and a favorite marker, reusing rows
 * through SportViewHolder. It also gives summaries of which items are selected: their positions as
 * text, and their count.
 */
package com.sellelin.results.fragments.settings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.SportTypeItem;

import java.util.List;

public class SportTypeAdapter extends ArrayAdapter<SportTypeItem>{

    public SportTypeAdapter(Context context, List<SportTypeItem> data) {
        super(context, R.layout.list_item_settings_sports, data);
    }

    private SportViewHolder createViewHolder(View container) {
        SportViewHolder holder = new SportViewHolder(this);
        holder.iconView = (ImageView) container.findViewById(R.id.settingsSportsIcon);
        holder.titleView = (TextView) container.findViewById(R.id.settingsSportsTitle);
        holder.favoriteIcon = (ImageView) container.findViewById(R.id.settingsIsFav);
        return holder;
    }

    /**
     * Builds a space-separated list of the selected positions, with a trailing space. For example,
     * if items 0 and 2 are selected, the result is "0 2 ". If nothing is selected, it is the empty
     * string.
     */
    public String getSelectedIndicesText() {
        String text = "";

        for(int i = 0; i < getCount(); i++)
            text = getItem(i).isFavorite() ? text + (i + " ") : text;

        return text;
    }

    /**
     * Counts selected items with the same full pass as getSelectedIndicesText.
     */
    public int getSelectedCount() {
        int selected = 0;
        for(int i = 0; i < getCount(); i++)
            if(getItem(i).isFavorite())
                selected++;
        return selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SportTypeItem sportTypeItem = getItem(position);

        SportViewHolder holder = null;

        // New rows are inflated and get a holder in their tag. Recycled rows reuse the holder they
        // already have.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_settings_sports, null);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (SportViewHolder)convertView.getTag();


        holder.iconView.setImageResource(sportTypeItem.getIconRes());

        // getTitleRes must be a string resource id, because it is resolved with getString.
        holder.titleView.setText(getContext().getResources().getString(sportTypeItem.getTitleRes()));

        // Both branches are set explicitly, so a recycled row never keeps the previous item's
        // favorite state.
        if(sportTypeItem.isFavorite())
            holder.favoriteIcon.setSelected(true);
        else
            holder.favoriteIcon.setSelected(false);

        return convertView;
    }
}
