/*
 * Binds the competitor rows of one event: flagged rows become phase titles that show their phone
 * text, and every other row is inflated from itemLayoutRes and bound through a holder kept in the
 * row's tag. Rows are filled from SportOtherCompetitorData fields under their own names: subtitle
 * as rank, venue as bib, location for the flag, nickname or country in the time column. status,
 * set in the constructor or by update, picks the row colour. The optional hintView is shown or
 * hidden each time the data is replaced.
 */
package com.sellelin.results.fragments.base;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.ResultFormatter;

import java.util.List;

/**
 * List adapter of the competitors of one event (SportOtherCompetitorData) for the results screens.
 * Rows marked as headers (flagged) are of view type 1 and are not competitors. Subclasses make their
 * own view holder (createViewHolder) and add their columns in bindBaseHolder / colorBaseHolder.
 */
public class ResultsAdapter<H extends BaseResultsViewHolder> extends ArrayAdapter<SportOtherCompetitorData> {

	/**
	 * View type values must stay between 0 and getViewTypeCount() - 1, because ListView recycles
	 * rows by type.
	 */
	protected static final int TYPE_COMPETITOR = 0;
	protected static final int TYPE_HEADER = 1;

	protected final LayoutInflater inflater;
	protected final int itemLayoutRes;
	protected EventStatus status;
	protected boolean expanded;
	protected boolean highlighted;
	protected boolean finals;
	protected final View hintView;
	protected Typeface highlightTypeface = Typeface.DEFAULT_BOLD;
	protected Typeface normalTypeface = Typeface.DEFAULT;

	public ResultsAdapter(Context context, List<SportOtherCompetitorData> items, EventStatus status, int itemLayoutRes) {
		this(context, items, status, itemLayoutRes, false);
	}

	public ResultsAdapter(Context context, List<SportOtherCompetitorData> items, EventStatus status, int itemLayoutRes,
			boolean expanded) {
		this(context, items, status, itemLayoutRes, expanded, false, null);
	}

	public ResultsAdapter(Context context, List<SportOtherCompetitorData> items, EventStatus status, int itemLayoutRes,
			boolean expanded, boolean highlighted, View hintView) {
		// Resource 0 is passed because getView inflates every row itself and never calls
		// super.getView.
		super(context, 0, items);
		this.inflater = LayoutInflater.from(context);
		this.itemLayoutRes = itemLayoutRes;
		this.status = status;
		this.expanded = expanded;
		this.highlighted = highlighted;
		this.hintView = hintView;
		// The constructor sets the starred hint for the first data set, just as update does for
		// later ones.
		updateHint(items);
	}

	public void setFinals(boolean finals) {
		this.finals = finals;
		notifyDataSetChanged();
	}

	/**
	 * Replaces the rows with the newly loaded competitors.
	 *
	 * @param items    the competitors
	 * @param statuses event statuses; the first one is the status of the event
	 */
	public void update(List<SportOtherCompetitorData> items, EventStatus[] statuses) {
		// A null or empty statuses array keeps the previous event status.
		if (statuses != null && statuses.length > 0) {
			status = statuses[0];
		}
		// Change notification is turned off so that clear() and each add() do not each redraw the
		// list. The single notifyDataSetChanged at the end refreshes the list once and turns
		// notification back on.
		setNotifyOnChange(false);
		clear();
		for (SportOtherCompetitorData item : items) {
			add(item);
		}
		updateHint(items);
		notifyDataSetChanged();
	}

	private void updateHint(List<SportOtherCompetitorData> items) {
		if (hintView == null) {
			return;
		}
		boolean starred = false;
		// The hint shows only when highlighted is true and at least one item has premium set. With
		// highlighted false, it stays GONE.
		if (highlighted && items != null) {
			for (SportOtherCompetitorData item : items) {
				starred |= item.premium;
			}
		}
		hintView.setVisibility(starred ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).flagged ? TYPE_HEADER : TYPE_COMPETITOR;
	}

	@Override
	public boolean isEnabled(int position) {
		// Phase title rows cannot be clicked or selected.
		return getItemViewType(position) == TYPE_COMPETITOR;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (getItemViewType(position) == TYPE_HEADER) {
			// Headers have their own view type, so a non-null convertView here is always a
			// recycled title row.
			if (row == null) {
				row = inflater.inflate(R.layout.list_item_sport_alpine_skiing_sub_type_info_phase_title, parent, false);
			}
			setText((TextView) row.findViewById(R.id.textTitle), getItem(position).phone);
			return row;
		}
		H holder;
		if (row == null) {
			row = inflater.inflate(itemLayoutRes, parent, false);
			holder = createViewHolder(row);
			// The holder travels with the row in its tag. A recycled competitor row therefore
			// reuses its holder instead of looking up its views again.
			row.setTag(holder);
		} else {
			holder = (H) row.getTag();
		}
		SportOtherCompetitorData data = getItem(position);
		bindBaseHolder(holder, data, position);
		colorBaseHolder(holder, data, position);
		return row;
	}

	@SuppressWarnings("unchecked")
	protected H createViewHolder(View row) {
		// This cast is not checked at runtime. A subclass whose H is narrower than
		// BaseResultsViewHolder must override this method, or its binding code will receive a
		// plain BaseResultsViewHolder.
		return (H) new BaseResultsViewHolder(row);
	}

	/**
	 * Fills the common columns of a row: rank and medal, bib, flag, name, time (or the IRM text)
	 * and difference, records and the starred mark.
	 */
	protected void bindBaseHolder(H holder, SportOtherCompetitorData data, int position) {
		setText(holder.rankView, data.subtitle);
		setText(holder.bibView, data.venue);
		if (holder.flagView != null) {
			CountryFlags.getInstance().bindFlag(holder.flagView, data.location);
		}
		setText(holder.nameView, data.athlete.getFirstName());
		// A verified row puts nickname in the time column and "-" in place of the difference.
		if (data.verified) {
			setText(holder.resultField, data.nickname);
			setText(holder.resultView, "-");
		} else {
			setText(holder.resultField, data.country);
			setText(holder.resultView, data.result);
		}
		if (holder.medalView != null) {
			// A stripe of 0 means no medal. INVISIBLE hides the stripe but keeps its space, so the
			// row layout does not shift.
			int stripe = ResultFormatter.getMedalStripeImage(data.email);
			if (stripe != 0) {
				holder.medalView.setBackgroundResource(stripe);
				holder.medalView.setVisibility(View.VISIBLE);
			} else {
				holder.medalView.setVisibility(View.INVISIBLE);
			}
		}
		// The WR mark follows published and the OR mark follows finished.
		setViewVisibility(holder.recordWR, data.published ? View.VISIBLE : View.GONE);
		setViewVisibility(holder.recordOR, data.finished ? View.VISIBLE : View.GONE);
		setViewVisibility(holder.starredIcon, highlighted && data.premium ? View.VISIBLE : View.GONE);
		setViewVisibility(holder.detailView, expanded ? View.VISIBLE : View.GONE);
		setViewVisibility(holder.detailsArrow, data.flagged ? View.INVISIBLE : View.VISIBLE);
	}

	protected void colorBaseHolder(H holder, SportOtherCompetitorData data, int position) {
		int color = getCompetitorColor(data);
		setTextColor(holder.rankView, color);
		setTextColor(holder.nameView, color);
		setTextColor(holder.resultField, color);
		setTextColor(holder.resultView, color);
	}

	/**
	 * @return red for a competitor who is racing now, gray for one with an IRM, the text colour otherwise
	 */
	protected int getCompetitorColor(SportOtherCompetitorData data) {
		int colorRes;
		// Red takes precedence. For example, an online and verified competitor in a CURRENT event
		// is shown red, not gray.
		if (status == EventStatus.CURRENT && data.online) {
			colorRes = R.color.red;
		} else if (data.verified) {
			colorRes = R.color.gray;
		} else {
			colorRes = R.color.main_text_color;
		}
		return getContext().getResources().getColor(colorRes);
	}

	/**
	 * These helpers ignore null views, so item layouts may leave out any of the holder's views.
	 */
	protected void setText(TextView view, String text) {
		if (view != null) {
			view.setText(text);
		}
	}

	protected void setTextColor(TextView view, int color) {
		if (view != null) {
			view.setTextColor(color);
		}
	}

	protected void setViewVisibility(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}
}
