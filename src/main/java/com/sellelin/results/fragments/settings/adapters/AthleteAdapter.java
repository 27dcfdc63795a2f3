/*
 * Shows Athlete objects in a list, reusing row views through an AthleteViewHolder kept in each
 * row's tag. Each row shows a flag, the full name, a sport icon and a code. The adapter is also
 * the click listener for every row's favorite button. It finds which athlete was tapped from the
 * tag on that button, then flips both the button state and the athlete's favorite flag.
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
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.fragments.medals.adapter.icons.SportIcons;
import com.sellelin.results.util.CountryFlags;

import java.util.List;

public class AthleteAdapter extends ArrayAdapter<Athlete> implements View.OnClickListener {


    public AthleteAdapter(Context context, List<Athlete> data) {
        super(context, R.layout.list_item_athlete_alphabet, data);
    }

    /**
     * The views are looked up once when a row is inflated, and the holder keeps them so getView
     * does not search the view tree again on reuse.
     */
    private AthleteViewHolder createViewHolder(View container) {
        AthleteViewHolder holder = new AthleteViewHolder(this);
        holder.favoriteButton = (ImageView)container.findViewById(R.id.athleteBtnFavorite);
        holder.nameView = (TextView)container.findViewById(R.id.athleteName);
        holder.flagContainer = container.findViewById(R.id.athleteFlagContainer);
        holder.sportIcon = (ImageView)container.findViewById(R.id.athleteSportIcon);
        holder.uidView = (TextView)container.findViewById(R.id.athleteUid);
        return holder;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        final Athlete data = getItem(position);
        AthleteViewHolder holder = null;

        // A recycled row already carries its holder in its tag. Only new rows are inflated and
        // given a holder.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_athlete_alphabet, null);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AthleteViewHolder)convertView.getTag();
        }


        //binding of data
        CountryFlags.getInstance().bindFlag(holder.flagContainer, data.getCountry().name());
        // The given and family names are joined by two spaces.
        holder.nameView.setText(data.getGivenNameEn() + "  " + data.getFamilyNameEn());
        holder.sportIcon.setImageResource(SportIcons.getIconResource(data.getDiscipline()));
        holder.uidView.setText(String.valueOf(data.getOdfCode()));
        holder.favoriteButton.setSelected(data.isFavorite());


        // The button is rebound on every getView, so a recycled button always points at the
        // athlete for its current position.
        holder.favoriteButton.setTag(data);
        holder.favoriteButton.setOnClickListener(this);


        return convertView;

    }

    /**
     * The selected state is set from the flag's old value before the flag is flipped, so the
     * button and the athlete end up in the same state.
     */
    @Override
    public void onClick(View v) {
        Athlete tagAthlete = (Athlete)v.getTag();
        ((ImageView)v).setSelected(!tagAthlete.isFavorite());
        tagAthlete.setFavorite(!tagAthlete.isFavorite());
    }

}
