/*
 * Lists medalists with a rank, a star for finished entries, an optional flag, a name and gold,
 * silver and bronze counts. setSortOrder stores the order, sorts the backing list in place with a
 * MedalistsComparator that reads it back, and redraws. getView reuses rows through a
 * MedalistsViewHolder stored as the row tag, clears every highlight, then marks the sort column,
 * with name order marking both name and flag.
 */
package com.sellelin.results.fragments.medals.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ResultSummary;
import com.sellelin.results.util.CountryFlags;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MedalistsAdapter extends ArrayAdapter<ResultSummary> {

    /**
     * Same list passed to ArrayAdapter, so sorting it reorders the served rows.
     */
    private List<ResultSummary> items;

    /**
     * Read only in getView; setShowFlags does not redraw, so the change appears when rows are next
     * bound.
     */
    private boolean showFlags = true;
    /**
     * Read by the comparator; while null, rows are shown without a highlighted column.
     */
    MedalistsSortOrder sortOrder;

    private Comparator<ResultSummary> comparator = new MedalistsComparator(this);

    public MedalistsAdapter(Context context, List<ResultSummary> objects) {
        super(context, R.layout.list_item_medals_medalists, objects);
        this.items = objects;
    }

    /**
     * Resolves each cell once per inflated row; the holder then serves every item bound to that
     * row.
     */
    private MedalistsViewHolder createViewHolder(final View v) {
        MedalistsViewHolder holder = new MedalistsViewHolder(this);
        holder.indexView = (TextView)v.findViewById(R.id.medalistsListIndex);
        holder.nameView = (TextView)v.findViewById(R.id.medalistsName);
        holder.goldView = (TextView)v.findViewById(R.id.medalistsMedalsGold);
        holder.silverView = (TextView)v.findViewById(R.id.medalistsMedalsSilver);
        holder.bronzeView = (TextView)v.findViewById(R.id.medalistsMedalsBronze);
        holder.flagGroup = v.findViewById(R.id.countryFlagGroup);
        return holder;
    }

    /**
     * Resets three cells, giving the cell whose id is the name cell a transparent background and
     * any other cell the selector drawable.
     */
    private void resetCellStyles(final TextView selected, final TextView first, final TextView second) {
        // clear selection of the cell
        if (selected.getId() == R.id.medalistsName) {
            selected.setBackgroundResource(android.R.color.transparent);
        } else {
            selected.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        }
        selected.setTypeface(Typeface.DEFAULT);

        // clear selection of the other cells
        first.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        first.setTypeface(Typeface.DEFAULT);

        second.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        second.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Puts every highlightable cell back to its unselected look, so getView can then mark a single
     * column.
     */
    private void resetRowStyle(final MedalistsViewHolder holder) {
        // clear selection of all cells
        holder.nameView.setBackgroundResource(android.R.color.transparent);
        holder.nameView.setTypeface(Typeface.DEFAULT);
        holder.flagGroup.setBackgroundResource(android.R.color.transparent);
        holder.goldView.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        holder.goldView.setTypeface(Typeface.DEFAULT);
        holder.silverView.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        holder.silverView.setTypeface(Typeface.DEFAULT);
        holder.bronzeView.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        holder.bronzeView.setTypeface(Typeface.DEFAULT);
    }

    /**
     * The order is set before sorting since the comparator reads it; a null order makes the
     * comparator's switch throw.
     */
    public void setSortOrder(MedalistsSortOrder sortOrder) {
        this.sortOrder = sortOrder;
        Collections.sort(items, comparator);
        notifyDataSetChanged();
    }

    public void setShowFlags(boolean value) {
        this.showFlags = value;
    }

    public boolean getShowFlags() {
        return showFlags;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        MedalistsViewHolder holder;

        ResultSummary m = getItem(position);

        if (convertView == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_medals_medalists, null);
            holder = this.createViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (MedalistsViewHolder)v.getTag();
        }

        // The rank is the one-based position, so it follows the current order.
        holder.indexView.setText(String.valueOf(position+1));
        // The star marks finished entries; passing zeros removes it from recycled rows.
        if (m.isFinished()) {
            holder.indexView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star, 0, 0, 0);
        } else {
            holder.indexView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // show/hide flag icon
        if (showFlags) {
            holder.flagGroup.setVisibility(View.VISIBLE);
            // The note value picks the flag; binding is skipped while flags are hidden.
            CountryFlags.getInstance().bindFlag(holder.flagGroup, m.getNote());
        } else {
            // hide flags
            holder.flagGroup.setVisibility(View.GONE);
        }

        holder.nameView.setText(m.getDetail());
        holder.goldView.setText(String.valueOf(m.getFirst()));
        holder.silverView.setText(String.valueOf(m.getSecond()));
        holder.bronzeView.setText(String.valueOf(m.getThird()));

        // reset row style
        resetRowStyle(holder);

        // highlight the sorting column
        if (sortOrder != null) {
            switch (sortOrder) {
                case SORT_BY_GOLD:
                    holder.goldView.setBackgroundColor(Color.parseColor("#c3d3e4"));
                    holder.goldView.setTypeface(Typeface.DEFAULT_BOLD);
                    break;

                case SORT_BY_SILVER:
                    holder.silverView.setBackgroundColor(Color.parseColor("#c3d3e4"));
                    holder.silverView.setTypeface(Typeface.DEFAULT_BOLD);
                    break;

                case SORT_BY_BRONZE:
                    holder.bronzeView.setBackgroundColor(Color.parseColor("#c3d3e4"));
                    holder.bronzeView.setTypeface(Typeface.DEFAULT_BOLD);
                    break;

                case SORT_BY_NAME:
                    // Name order colours the flag group as well as the name cell.
                    holder.nameView.setBackgroundColor(Color.parseColor("#c3d3e4"));
                    holder.flagGroup.setBackgroundColor(Color.parseColor("#c3d3e4"));
                    holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
                    break;

                default:
                    break;
            }
        }

        return v;
    }

}
