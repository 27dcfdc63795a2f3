/*
 * Binds an athlete cursor with one list row per cursor row and no section headers. Each row shows
 * a flag, a name, an odf code, a sport icon and a favorite button. The name column follows the
 * language setting, which is read again on every bind. Favorite toggles are kept in a map keyed by
 * odf code that overrides the cursor's is_fav value at bind time. Clicks pass the odf code to the
 * subclass through onFavoriteClick, which may record a toggle with setFavorite.
 */
package com.sellelin.results.fragments.athletes2;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.athletes.AthleteListType;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.CountryFlags;

public abstract class BaseCursorAdapter extends SimpleCursorAdapter implements View.OnClickListener {

	/**
	 * Context of the current activity
	 */
	protected Context	context;
	
	private AthleteListType filterMode;
	
	private boolean initialized = false;

	private static final int TYPE_ITEM=0;
	private static final int TYPE_HEADER=1;
	
	public static final int FAVORITE_ON	= 1;
	public static final int FAVORITE_OFF	= -1;
	/**
	 * Per odf code, holds FAVORITE_ON or FAVORITE_OFF once toggled locally, and a missing key
	 * reads as 0, meaning is_fav decides.
	 */
	private SparseIntArray favoriteStates;
	
	/**
	 * @param filterMode should be <code>ALL</code>, <code>BY_SPORT</code>, 
	 * 		  <code>BY_COUNRY</code> or <code>SEARCH</code>
	 */
	public BaseCursorAdapter (Context context, int layout, Cursor c, String[] from, int[] to, AthleteListType filterMode) {
		super(context, layout, c, from, to);
		this.context = context;
		this.filterMode = filterMode;
		favoriteStates = new SparseIntArray();
	}
	
	private AthleteListHolder createHolder(View convertView) {
		AthleteListHolder holder = new AthleteListHolder(this);
		holder.favoriteButton = (ImageView) convertView.findViewById(R.id.athleteBtnFavorite);
		holder.nameView = (TextView) convertView.findViewById(R.id.athleteName);
		holder.uidView = (TextView) convertView.findViewById(R.id.athleteUid);
		holder.sportIcon = (ImageView) convertView.findViewById(R.id.athleteSportIcon);
		holder.flagContainer = convertView.findViewById(R.id.athleteFlagContainer);
		return holder;
	}

	@Override
	public int getCount() {
		return super.getCount() != 0 ? super.getCount() : 0;
	}
	

	@Override
	public Object getItem (int position) {
		Object ret=null;
		
		// getItemViewType is not overridden here, so the inherited type of 0 makes every position
		// a TYPE_ITEM and the cursor's item is returned.
		if (getItemViewType(position) == TYPE_ITEM) {
			ret = super.getItem(position);
		} else {
			ret=null;
		}
		
		return ret;
	}
	
	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		
		AthleteListHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_athlete_alphabet, null); 
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AthleteListHolder) convertView.getTag();
		}
		
		// super.getView positions the cursor on this row and binds into convertView, so the column
		// reads below use this row and the holder fetched above matches the returned view.
		View view = super.getView(position, convertView, parent);

		
		int value = 0;
		int isFav = getCursor().getInt(getCursor().getColumnIndex("is_fav")); 
		int odfCode = getCursor().getInt(getCursor().getColumnIndex("odf_code")); 
		// locally toggled state overrides the stored favorite flag
		switch(favoriteStates.get(odfCode)) {
		case FAVORITE_ON : value = 1; break;
		case FAVORITE_OFF : value = 0; break;
		default : value = isFav;
		}
		
		// The background follows the effective value: the stored override if there is one,
		// otherwise is_fav.
		holder.favoriteButton.setBackgroundResource((value!=0 ? R.drawable.favorites_btn_normal : R.drawable.favorites_btn_pressed));
		// The odf code travels as a string tag to onClick and from there to onFavoriteClick.
		holder.favoriteButton.setTag(String.valueOf(odfCode));
		holder.favoriteButton.setOnClickListener(this);

		CountryFlags.getInstance().bindFlag(holder.flagContainer, getCursor().getString(getCursor().getColumnIndex("country")));
		// The language is read from the settings on every bind, so rows pick up a language change
		// as soon as they are rebound.
		switch (AppPreferences.getSettings().getLanguage()) {
		case RU : 
			holder.nameView.setText(getCursor().getString(getCursor().getColumnIndex("print_name_ru")));
			break;
		case EN :
			holder.nameView.setText(getCursor().getString(getCursor().getColumnIndex("print_name_en")));
			break;
		case FR :
			holder.nameView.setText(getCursor().getString(getCursor().getColumnIndex("print_name_fr")));
			break;
		} 
		holder.uidView.setText(getCursor().getString(getCursor().getColumnIndex("odf_code")));
		
		SportTypeItem sportItem = SportTypes.findSportByCode(getCursor().getString(getCursor().getColumnIndex("id_sport")));
		if(sportItem != null) holder.sportIcon.setImageResource(sportItem.getIconResId() );
		
		return view;
	}
	
	@Override
	public void onClick(View v) {
		onFavoriteClick(v, (String) v.getTag());
	}
	
	/**
	 * Gets the clicked button and its odf code string, and the subclass decides whether to record
	 * a toggle through setFavorite.
	 */
	public abstract void onFavoriteClick(View v, String code);
	
	/**
	 * With no stored override, value is read as the current state and its opposite is stored, e.g.
	 * ("42", false) stores FAVORITE_ON. After that, each call flips the entry between FAVORITE_ON
	 * and FAVORITE_OFF whatever value is. A non-numeric uid makes parseInt throw
	 * NumberFormatException.
	 */
	public void setFavorite(String uid, boolean value){
		int code = Integer.parseInt(uid);
		int cValue = favoriteStates.get(code); 
		if(cValue == 0){
			cValue = value ? FAVORITE_OFF : FAVORITE_ON;
		} else if(cValue == FAVORITE_ON ) {
			cValue = FAVORITE_OFF;
		} else {
			cValue = FAVORITE_ON;
		}
		favoriteStates.put(code, cValue);
	}
	
}
