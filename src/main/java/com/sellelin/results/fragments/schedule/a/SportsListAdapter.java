/*
 * Extends the shared event list adapter for schedule rows by adding a sport icon and a favourite
 * button. createHolder and findViews are overridden so the holder becomes a SportViewHolder with
 * those views bound. getView styles them from the ScheduleItem at that position. It then attaches
 * a FavoriteClickListener that reports clicks to the OnFavoriteListener given at construction.
 */
package com.sellelin.results.fragments.schedule.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellelin.results.R;
import com.sellelin.results.adapter.EventListAdapter;
import com.sellelin.results.adapter.EventViewHolder;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.util.ODFTools;

public class SportsListAdapter extends EventListAdapter {

	private static final String TAG = SportsListAdapter.class.getSimpleName();

	OnFavoriteListener listener;

	protected SportViewHolder bindViewHolder(View item) {
		// The cast requires super.findViews to return the holder made by createHolder, which here
		// is always a SportViewHolder.
		SportViewHolder vh = (SportViewHolder) super.findViews(item);

		vh.rootView = item.findViewById(R.id.rootItem);
		vh.favButton = (ImageView) item.findViewById(R.id.sportBtnFav);
		vh.sportIcon = (ImageView) item.findViewById(R.id.sportIcon);

		return vh;
	};

	protected SportViewHolder newViewHolder() {
		return new SportViewHolder();
	}

	@Override
	protected EventViewHolder createHolder() {
		return newViewHolder();
	}

	@Override
	protected EventViewHolder findViews(View item) {
		return bindViewHolder(item);
	}

	public SportsListAdapter(Context context, OnFavoriteListener favCallback) {
		super(context, R.layout.list_item_schedule_table, true);
		this.listener = favCallback;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// This relies on the superclass having stored the holder under
		// R.integer.id_tag_view_holder.
		SportViewHolder vh = (SportViewHolder) v.getTag(R.integer.id_tag_view_holder);

		ScheduleItem e = (ScheduleItem) getItem(position);

		SportTypeItem i = SportTypes.findSportByCode(ODFTools.getSportCode(e.odfCode));

		// If the sport code is not found, res stays 0 instead of a drawable id.
		int res = 0;
		if (i != null) {
			res = i.getIconRes();
		}

		vh.sportIcon.setImageResource(res);
		// isFavorite true shows favorites_btn_normal and false shows favorites_btn_pressed;
		// FavoriteClickListener uses the same mapping, inverted.
		vh.favButton.setBackgroundResource(e.isFavorite ? R.drawable.favorites_btn_normal : R.drawable.favorites_btn_pressed);
		vh.favButton.setTag(e);
		// A fresh listener is attached on every call, so a recycled row reports the item it shows
		// now.
		vh.favButton.setOnClickListener(new FavoriteClickListener(this, e));

		return v;
	}

}
