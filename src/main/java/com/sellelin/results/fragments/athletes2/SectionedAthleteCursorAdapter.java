/*
 * Wraps an athlete cursor in a list that inserts one alphabet header before each run of rows in
 * the same section. List positions and cursor rows therefore differ by the number of headers above
 * each row. initSections builds the section ids, their ordinals and the list position of each
 * header, either taken from SochiApp for the full list or computed from the cursor in the other
 * modes. Every position mapping below depends on those three structures matching the current
 * cursor. Favorite toggles are kept locally by odf code and override the cursor's is_fav column
 * when rows are bound, and clicks are passed on to the subclass.
 */
package com.sellelin.results.fragments.athletes2;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.athletes.AthleteListType;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.widget.AthleteSectionIndexer;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class SectionedAthleteCursorAdapter extends SimpleCursorAdapter implements View.OnClickListener, SectionIndexer {

    protected Context context;

    /**
	 * Array of section Ids.
     */
    private int[] sectionIds;
	
    /**
     * Map of section Ids to their index in the section array.
     */
    private Map<Integer, Integer> sectionIndices;
    
    /**
	 * Map of section Ids to the corresponding positions in the list.
     */
    private Map<Integer, Integer> sectionPositions;
	
    /**
	 * Section indexer for the cursor.
     */
    private AthleteSectionIndexer indexer;
	
	private static final int TYPE_ITEM=0;
	private static final int VIEW_TYPE_COUNT=2;
	protected static final int TYPE_HEADER = 1;
	private AthleteListType filterMode;
	
	public static final int FAVORITE_ON	= 1;
	public static final int FAVORITE_OFF	= -1;
	/**
	 * Maps an odf code to FAVORITE_ON or FAVORITE_OFF after a local toggle, and an absent key
	 * reads as 0, meaning the cursor's is_fav value applies.
	 */
	private SparseIntArray favoriteStates;

	/**
	 * Flag indicating that the sections were built at least once
	 */
	private boolean sectionsInitialized = false;

	/**
	 * @param filterMode should be <code>ALL</code>, <code>BY_SPORT</code>, 
	 * 		  <code>BY_COUNRY</code> or <code>SEARCH</code>
	 */
	public SectionedAthleteCursorAdapter (Context context, int layout, Cursor c, String[] from, int[] to, AthleteListType filterMode) {
		super(context, layout, c, from, to);
		this.context = context;
		this.filterMode = filterMode;
		// The constructor does not set sectionsInitialized, so the first changeCursor call builds
		// the sections again.
		initSections(c);
		favoriteStates = new SparseIntArray();
	}
	
	/**
	 * With a null cursor in the non-ALL modes every field keeps its previous value, which is null
	 * on the first call, and getCount then reports 0.
	 */
	private void initSections (Cursor c) {
        SochiApp app = SochiApp.getInstance();
		switch(filterMode) {
		case ALL :
			indexer = app.getIndexer();
			sectionIds = app.getSectionIds();
			sectionIndices = app.getSectionIndexMap();
			sectionPositions = app.getSectionPositionMap();
			break;
		case BY_SPORT  :
		case BY_COUNRY :
		case SEARCH    :
			if (c == null) {
				break;
			}
			
			// The lists are ordered by print_name_en in every language, so the sections take its
			// Latin letters in every language too.
			switch (AppPreferences.getSettings().getLanguage()) {
			case RU : 
			case EN :
			case FR : 
				indexer = new AthleteSectionIndexer(c,
					c.getColumnIndexOrThrow("print_name_en"), "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
				break;
			}
			
			// The TreeMap keeps section ids in ascending order, which gives sectionIds the sorted
			// order that the scans in getPositionForSection and getSectionForPosition depend on.
			sectionPositions = new TreeMap<Integer, Integer>();
			sectionIndices = new HashMap<Integer, Integer>();
			// walking backwards leaves the first position of each section
			for(int i = c.getCount()-1; i >= 0; i--) {
				sectionPositions.put(indexer.getSectionForPosition(i), i);
			}
			// Example: cursor rows in sections A, A, B, C give first rows A at 0, B at 2 and C at
			// 3, and ordinals 0, 1 and 2. After the shift below, the headers sit at list positions
			// 0, 3 and 5 in a seven-row list.
			sectionIds = new int[sectionPositions.keySet().size()];
			int i=0;
			for(Integer section: sectionPositions.keySet()) {
				sectionIndices.put(section, i);
				sectionIds[i++]=section;
			}
			// shift each section start by the number of headers before it
			for(Integer section: sectionPositions.keySet()) {
				// This only replaces the value of an existing key, so the key set being iterated
				// does not change.
				sectionPositions.put(section, sectionPositions.get(section)+sectionIndices.get(section));
			}
			
			break;
		}
	}
	
	@Override
	public Object[] getSections () {
		return indexer.getSections();
	}
	
	/**
	 * A header's list position is the indexer's position for the section plus the section's
	 * ordinal, which is the number of headers above it. A section id that has no rows resolves to
	 * the next larger id that has rows, and an id beyond the last one resolves to getCount(), the
	 * end of the list.
	 */
	@Override
	public int getPositionForSection (int sectionId) {
		int prevSectionIndex=0;
		int sectionIndex;

        if(sectionIndices.containsKey(sectionId)) {
			int sectionIndexPosition=indexer.getPositionForSection(sectionId);
			sectionIndex=sectionIndexPosition+sectionIndices.get(sectionId);
		} else {
			// Linear scan over the ascending sectionIds that stops at the first id not smaller
			// than sectionId, e.g. ids 0, 1, 3 and a request for 2 stop at 3.
			for(;prevSectionIndex<sectionIds.length && sectionId>sectionIds[prevSectionIndex];prevSectionIndex++);
			if(prevSectionIndex!=sectionIds.length) {
				int sectionIndexPosition=indexer.getPositionForSection(sectionIds[prevSectionIndex]);
				sectionIndex=sectionIndexPosition+sectionIndices.get(sectionIds[prevSectionIndex]);
			} else {
				sectionIndex=getCount();
			}
		}
		
		return sectionIndex;
	}
	
	@Override
	public int getSectionForPosition (int position) {
		
		int i = 0;
		// Finds the last section whose header position is at or before position. With headers at
		// 0, 3 and 5, position 4 stops the scan at index 2 and returns the id at index 1. Position
		// 3 returns that same id because its header sits there.
		for(;i < sectionIds.length && position >= sectionPositions.get(sectionIds[i]); i++);
		// An empty section list yields section 0 instead of reading sectionIds at index -1.
		int retval = sectionIds.length == 0 ? 0 : sectionIds[i - 1];
		
		return retval;
	}
	
	
	@Override
	public void changeCursor(Cursor cursor) {
		// after the first build, sections are only rebuilt on tablets or in the cursor-based modes
		if(!sectionsInitialized || filterMode != AthleteListType.ALL || AppUtils.isTablet((Activity) context)){
			// Runs before super.changeCursor, which notifies the list's observers, so the list
			// re-reads counts and positions against the sections that match the new cursor.
			initSections(cursor);
			this.sectionsInitialized = true;
		}
		super.changeCursor(cursor);
	}

	@Override
	public int getItemViewType (int position) {
		// A position is a header exactly when it equals the start position of its own section, so
		// with headers at 0, 3 and 5 only those three positions return TYPE_HEADER.
		return (getPositionForSection(getSectionForPosition(position)) == 
			   position) ? TYPE_HEADER : TYPE_ITEM;
	}
	
	@Override
	public int getViewTypeCount () {
		// Two view types let the list recycle header and item views separately, so the convertView
		// each branch of getView receives has the layout that branch expects.
		return VIEW_TYPE_COUNT;
	}
	
	@Override
	public int getCount () {
		int ret=0;
		
		int superCount=super.getCount();
		// Gives cursor rows plus headers, e.g. 4 rows in 3 sections give 7. An empty cursor shows
		// no headers either and gives 0, and so do null sectionIds, which a null cursor leaves
		// behind.
		if (superCount!=0 && sectionIds!=null) {
			ret=superCount+sectionIds.length;
		}
		
		return ret;
	}
	
	@Override
	public Object getItem (int position) {
		Object ret=null;
		
		if(getItemViewType(position) == TYPE_ITEM) {
			// Converts a list position to a cursor row by subtracting the headers of earlier
			// sections and this section's own header, e.g. position 4 with section ordinal 1 gives
			// 4 - 1 - 1 = 2. Header positions return null.
			ret = super.getItem(position-sectionIndices.get(getSectionForPosition(position))-1);
		} else {
			ret=null;
		}
		
		return ret;
	}
	
	private SectionedAthleteHolder createHolder(View view) {
		SectionedAthleteHolder holder = new SectionedAthleteHolder(this);
		holder.favoriteButton = (ImageView) view.findViewById(R.id.athleteBtnFavorite);
		holder.nameView = (TextView) view.findViewById(R.id.athleteName);
		holder.uidView = (TextView) view.findViewById(R.id.athleteUid);
		holder.sportIcon = (ImageView) view.findViewById(R.id.athleteSportIcon);
		holder.flagContainer = view.findViewById(R.id.athleteFlagContainer);
		return holder;
	}
	
	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		View ret = convertView;

		if(getItemViewType(position) == TYPE_HEADER) {
			if(convertView == null) {
				ret = LayoutInflater.from(context).inflate(R.layout.list_item_athlete_alphabet_divider, parent, false);
			} else {
				ret=convertView;
			}
			
			// The divider's top part is hidden only for the first header in the list, and a
			// recycled divider is set visible again, so both branches are needed. The label below
			// uses the section id as an index into getSections().
			if (position==0) {
				ret.findViewById(R.id.listItemAthleteAlphabetTop).setVisibility(View.INVISIBLE);
			} else {
				ret.findViewById(R.id.listItemAthleteAlphabetTop).setVisibility(View.VISIBLE);
			}
			
			((TextView) ret.findViewById(R.id.athleteDividerChar)).setText((String) getSections()[getSectionForPosition(position)]);
		} else {
			SectionedAthleteHolder holder;
			if (convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.list_item_athlete_alphabet, null);
				holder = createHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (SectionedAthleteHolder) convertView.getTag();
			}
			
			// super.getView moves the cursor to the computed row and binds into the convertView
			// inflated above, so every getCursor() read below refers to this row and the cached
			// holder belongs to the returned view.
			ret=super.getView(position-sectionIndices.get(getSectionForPosition(position))-1, convertView, parent);
			int value = 0;
			int isFav = getCursor().getInt(getCursor().getColumnIndex("is_fav")); 
			int odfCode = getCursor().getInt(getCursor().getColumnIndex("odf_code")); 
			// locally toggled state overrides the stored favorite flag
			switch(favoriteStates.get(odfCode)) {
			case FAVORITE_ON : value = 1; break;
			case FAVORITE_OFF : value = 0; break;
			default : value = isFav;
			}
			
			// The effective value chooses between the two backgrounds: the local override if one
			// is stored, otherwise is_fav.
			holder.favoriteButton.setBackgroundResource(
				(value!=0 ? R.drawable.favorites_btn_normal : R.drawable.favorites_btn_pressed)
			);
			// The odf code is stored as a string, which onClick forwards to onFavoriteClick and
			// setFavorite turns back into an int with Integer.parseInt.
			holder.favoriteButton.setTag(String.valueOf(odfCode));
			holder.favoriteButton.setOnClickListener(this);

			CountryFlags.getInstance().bindFlag(holder.flagContainer, getCursor().getString(getCursor().getColumnIndex("country")));
			holder.nameView.setText(getCursor().getString(getCursor().getColumnIndex("print_name_" + AppPreferences.getSettings().getLanguage().name().toLowerCase())));
			holder.uidView.setText(getCursor().getString(getCursor().getColumnIndex("odf_code")));
			
			SportTypeItem sportItem = SportTypes.findSportByCode(getCursor().getString(getCursor().getColumnIndex("id_sport")));
			// No icon is set when findSportByCode returns null for the row's sport code.
			if(sportItem != null) holder.sportIcon.setImageResource(sportItem.getIconResId() );
		}
		
		return ret;
	}

	@Override
	public boolean areAllItemsEnabled () {
		// Returning false makes the list ask isEnabled for each position, which is how header rows
		// become non-clickable.
		return false;
	}

	@Override
	public boolean isEnabled (int position) {
		return getItemViewType(position) != TYPE_HEADER;
	}

	@Override
	public void onClick(View v) {
		onFavoriteClick(v, (String) v.getTag());
	}
	
	/**
	 * Receives the clicked button and the odf code string taken from its tag, and whether
	 * setFavorite is called is left to the subclass.
	 */
	public abstract void onFavoriteClick(View v, String code);
	
	/**
	 * Toggles the local override for an odf code. With no override yet, value is taken as the
	 * current state and its opposite is stored, so setFavorite("123", true) stores FAVORITE_OFF.
	 * Later calls ignore value and flip between FAVORITE_ON and FAVORITE_OFF. A non-numeric uid
	 * makes parseInt throw NumberFormatException, and rows show the change on their next bind.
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
