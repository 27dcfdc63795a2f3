/*
 * Binds a country cursor into rows that show a flag and a localized country name. The flag is
 * chosen by setting the image level to the country's index in CountryCode, looked up from the
 * cursor's id column. The name column is picked by the language passed to the constructor, so rows
 * follow a later language change only through a new adapter.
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
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.Language;

public class CountryCursorAdapter extends SimpleCursorAdapter {

	/**
	 * Context of the current activity
	 */
	protected Context	context;
	
	private Language language;
	
	public CountryCursorAdapter (Context context, int layout, Cursor c, String[] from, int[] to, Language language) {
		super(context, layout, c, from, to);
		this.context = context;
		this.language = language;
	}
	
	private CountryHolder createHolder(View convertView) {
		CountryHolder holder = new CountryHolder(this);
		holder.flagView = (ImageView) convertView.findViewById(R.id.athleteConutryFlagBig);
		holder.countryName = (TextView) convertView.findViewById(R.id.athleteCountryTitle);
		return holder;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		CountryHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_athlete_countries, null); 
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CountryHolder) convertView.getTag();
		}
		
		// super.getView binds into the convertView whose holder was fetched above and moves the
		// cursor to this row, so the column reads below belong to this position.
		View view = super.getView(position, convertView, parent);

		holder.flagView.setImageLevel(CountryCode.indexOf(CountryCode.valueOf(getCursor().getString(getCursor().getColumnIndex("id")))));
		// Set visible on every bind so a recycled row shows its flag.
		holder.flagView.setVisibility(View.VISIBLE);
		switch (language) {
		case RU : 
			holder.countryName.setText(getCursor().getString(getCursor().getColumnIndex("name_ru")));
			break;
		case EN :
			holder.countryName.setText(getCursor().getString(getCursor().getColumnIndex("name_en")));
			break;
		case FR :
			holder.countryName.setText(getCursor().getString(getCursor().getColumnIndex("name_fr")));
			break;
		} 
		
		return view;
	}

}
