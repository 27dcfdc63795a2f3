/*
 * Turns a list of AthleteSlot entries into a list with two kinds of row. Kind 0 slots become
 * athlete rows and kind 1 slots become single-letter dividers, and getItemViewType reports the
 * kind so the list recycles each kind separately. Athlete rows cache their child views in an
 * AthleteAlphabetHolder kept as the view tag. Their favorite button carries the Athlete object
 * itself as its tag. A click flips the athlete's favorite flag and the button's selected state
 * together, then hands the athlete to the subclass through onFavoriteChanged.
 */
package com.sellelin.results.fragments.athletes2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.AthleteSlot;
import com.sellelin.results.fragments.medals.adapter.icons.SportIcons;
import com.sellelin.results.fragments.medals.view.PinnedSectionAdapter;
import com.sellelin.results.util.CountryFlags;

import java.util.List;

public abstract class AthleteListActivityFragment extends ArrayAdapter<AthleteSlot> implements View.OnClickListener, PinnedSectionAdapter{

	private static final String TAG = AthleteListActivityFragment.class.getSimpleName();
	/**
	 * Must cover every slot kind that getItemViewType can return, here 0 and 1, because a kind at
	 * or above this count falls outside the recycler's type range.
	 */
	private static final int VIEW_TYPE_COUNT = 2;
	
	public AthleteListActivityFragment(Context context, List<AthleteSlot> objects) {
		super(context, R.layout.list_item_athlete_alphabet, objects);
	}

	@Override
	public boolean isItemViewPinned(int position) {
		// Only the second position reports itself as pinned, whatever kind of slot it holds.
		return position == 1;
	}

	@Override
	public int getItemViewType(int position) {
		AthleteSlot item = getItem(position);
		// The slot kind is used directly as the view type, so any recycled convertView passed to
		// getView comes from a row of the same kind.
		return item.getKind();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AthleteSlot item = getItem(position);
		
		// kind 0 is an athlete row, kind 1 is an alphabet divider
		if (getItem(position).getKind() == 0) {
			AthleteAlphabetHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_athlete_alphabet, null); 
				holder = createHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (AthleteAlphabetHolder) convertView.getTag();
			}
	
			CountryFlags.getInstance().bindFlag(holder.flagContainer, item.getAthlete().getCountry().name());
			// Joins the English given and family names with two spaces, e.g. given "X" and family
			// "Y" give "X  Y".
			holder.nameView.setText(item.getAthlete().getGivenNameEn() + "  " + item.getAthlete().getFamilyNameEn());
			holder.sportIcon.setImageResource(SportIcons.getIconResource(item.getAthlete().getDiscipline()));
			holder.uidView.setText(String.valueOf(item.getAthlete().getOdfCode()));
			
			holder.favoriteButton.setSelected(item.getAthlete().isFavorite());
			// The tag is rewritten on every bind because a recycled button may still carry the
			// athlete of the row it showed before, and onClick reads the athlete back from this
			// tag.
			holder.favoriteButton.setTag(item.getAthlete());
			holder.favoriteButton.setOnClickListener(this);
			
		} else if (getItem(position).getKind() == 1){
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// A divider is inflated fresh on every call, and convertView is not reused for this
			// kind.
			convertView = inflater.inflate(R.layout.list_item_athlete_alphabet_divider, null);
			TextView textView = (TextView) convertView.findViewById(R.id.athleteDividerChar);
			// The divider label is the first character of the English family name, and an empty
			// family name makes substring throw StringIndexOutOfBoundsException.
			textView.setText(item.getAthlete().getFamilyNameEn().substring(0, 1));
		} else {
			convertView = null;
		}
		return convertView;
	};
	
	private AthleteAlphabetHolder createHolder(View convertView) {
		AthleteAlphabetHolder holder = new AthleteAlphabetHolder(this);
		holder.favoriteButton = (ImageView) convertView.findViewById(R.id.athleteBtnFavorite);
		holder.nameView = (TextView) convertView.findViewById(R.id.athleteName);
		holder.flagContainer = convertView.findViewById(R.id.athleteFlagContainer);
		holder.sportIcon = (ImageView) convertView.findViewById(R.id.athleteSportIcon);
		holder.uidView = (TextView) convertView.findViewById(R.id.athleteUid);
		return holder;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}
	
	@Override
	public void onClick(View v) {
		Athlete tag = (Athlete) v.getTag();
		((ImageView)v).setSelected(!tag.isFavorite());
		tag.setFavorite(!tag.isFavorite());
		onFavoriteChanged(tag);
	}
	/**
	 * Called after the athlete's favorite flag has already been toggled in memory, so the subclass
	 * only has to react to or store the new value.
	 */
	public abstract void onFavoriteChanged(Athlete tag);
}
