/*
 * Binds one athlete row of a cursor-backed list, showing the sport icon, a favourite button, a
 * country flag and the name in the app's current language. getView lets SimpleCursorAdapter
 * position the cursor and fill its mapped columns, then reads more columns from the same row into
 * a cached AthleteViewHolder. Taps on the favourite button reach onClick, which hands the row's
 * code to the subclass's onCodeSelected.
 */
package com.sellelin.results.fragments.athletes2;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.CountryFlags;

public abstract class AthleteCursorAdapter extends SimpleCursorAdapter implements View.OnClickListener {
	protected Context context;
	/**
	 * Color resource id for names. 0, the value until setTextColor is called, selects
	 * R.color.dark_blue.
	 */
	private int textColor;

	public AthleteCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
		this.context = context;
	}

	private AthleteViewHolder createViewHolder(View view) {
		AthleteViewHolder viewHolder = new AthleteViewHolder(this);
		viewHolder.sportIcon = (ImageView) view.findViewById(R.id.athleteSportIcon);
		viewHolder.favoriteButton = (ImageView) view.findViewById(R.id.athleteBtnFavorite);
		viewHolder.flagContainer = view.findViewById(R.id.athleteFlagContainer);
		viewHolder.nameView = (TextView) view.findViewById(R.id.athleteName);
		return viewHolder;
	}

	public void setTextColor(int colorRes) {
		textColor = colorRes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AthleteViewHolder holder;
		// A new row is always inflated from list_item_athlete_alphabet, not from the layout given
		// to the constructor, and gets its holder as tag. A recycled row reuses the holder from
		// its tag, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_athlete_alphabet, parent, false);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AthleteViewHolder) convertView.getTag();
		}
		// convertView is non-null here, so the superclass rebinds this same view. It also moves
		// the cursor to position, which every getCursor read below relies on.
		View result = super.getView(position, convertView, parent);
		String sportId = getCursor().getString(getCursor().getColumnIndex("id_sport"));
		SportTypeItem sport = SportTypes.findSportByCode(sportId);
		if (sport != null) {
			holder.sportIcon.setImageResource(sport.getIconResId());
		}
		// is_fav equal to 1 selects favorites_btn_normal; any other value, such as 0, selects
		// favorites_btn_pressed.
		holder.favoriteButton.setBackgroundResource(getCursor().getInt(getCursor().getColumnIndex("is_fav")) == 1 ? R.drawable.favorites_btn_normal : R.drawable.favorites_btn_pressed);
		// The tag carries the row's odf_code, so onClick can tell which athlete was tapped without
		// touching the cursor.
		holder.favoriteButton.setTag(getCursor().getString(getCursor().getColumnIndex("odf_code")));
		holder.favoriteButton.setOnClickListener(this);

		CountryFlags.getInstance().bindFlag(holder.flagContainer, getCursor().getString(getCursor().getColumnIndex("country")));
		switch (AppPreferences.getSettings().getLanguage()) {
			case RU:
				holder.nameView.setText(getCursor().getString(getCursor().getColumnIndex("print_name_ru")));
				break;
			case EN:
				holder.nameView.setText(getCursor().getString(getCursor().getColumnIndex("print_name_en")));
				break;
			case FR:
				holder.nameView.setText(getCursor().getString(getCursor().getColumnIndex("print_name_fr")));
				break;
		}
		holder.nameView.setTextColor(textColor == 0 ? context.getResources().getColor(R.color.dark_blue) : context.getResources().getColor(textColor));
		return result;
	}

	public abstract void onCodeSelected(String athleteCode);

	@Override
	public void onClick(View v) {
		onCodeSelected((String) v.getTag());
	}
}
