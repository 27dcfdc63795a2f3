/*
 * Binds rows of a sport list from a cursor. Each row gets the sport's icon, looked up by the row's
 * id column, and the sport name in the language fixed at construction. Rows are recycled the same
 * way as in the athlete adapter, with a SportViewHolder kept as each row's tag.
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
import com.sellelin.results.entity.Language;
import com.sellelin.results.entity.SportTypeItem;

public class AthleteListAdapter extends SimpleCursorAdapter {
	protected Context context;
	private Language language;

	public AthleteListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, Language language) {
		super(context, layout, c, from, to);
		this.context = context;
		this.language = language;
	}

	private SportViewHolder createViewHolder(View convertView) {
		SportViewHolder viewHolder = new SportViewHolder(this);
		viewHolder.sportIcon = (ImageView) convertView.findViewById(R.id.athletesSportsIcon);
		viewHolder.titleView = (TextView) convertView.findViewById(R.id.athletesSportsTitle);
		return viewHolder;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SportViewHolder holder;
		if (convertView == null) {
			// Inflated with no parent, so layout params from the item layout's root are not
			// applied. The holder is created once per row view and kept as its tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_athletes_sports, null);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SportViewHolder) convertView.getTag();
		}
		// Moves the cursor to position and binds the from/to columns. The reads below depend on
		// that cursor position.
		View result = super.getView(position, convertView, parent);
		Cursor cursor = getCursor();
		// When the code matches no known sport, the icon is left as it was.
		SportTypeItem sport = SportTypes.findSportByCode(cursor.getString(cursor.getColumnIndex("id")));
		if (sport != null) {
			holder.sportIcon.setImageResource(sport.getIconResId());
		}
		switch (language) {
			case RU:
				holder.titleView.setText(cursor.getString(cursor.getColumnIndex("name_ru")));
				break;
			case EN:
				holder.titleView.setText(cursor.getString(cursor.getColumnIndex("name_en")));
				break;
			case FR:
				holder.titleView.setText(cursor.getString(cursor.getColumnIndex("name_fr")));
				break;
		}
		return result;

	}
}
