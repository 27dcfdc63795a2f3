/*
 * Binds per-country medal totals into rows with an index text, a favorite star, the country flag,
 * gold, silver and bronze counts and an optional total column. setSortOrder stores the order,
 * sorts the backing list in place through a MedalTotalComparator that reads the stored order, and
 * redraws. getView reuses rows through a MedalTotalViewHolder kept as the row tag and highlights
 * the cell matching the sort column, using the flag container for name order.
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
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.CompetitionSummary;
import com.sellelin.results.util.CountryFlags;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MedalTotalAdapter extends ArrayAdapter<CompetitionSummary> {

    /**
     * Same list given to ArrayAdapter, so in-place sorting reorders the rows shown.
     */
    private List<CompetitionSummary> items;

    /**
     * Only read in getView, so a change shows when rows are next bound; setShowTotal itself
     * triggers no redraw.
     */
    private boolean showTotal = true;
    /**
     * Read by the comparator; null until setSortOrder is called, and rows get no highlight while
     * null.
     */
    MedalTotalSortOrder sortOrder;

    private Comparator<CompetitionSummary> comparator = new MedalTotalComparator(this);

    public MedalTotalAdapter(Context context, List<CompetitionSummary> objects) {
        super(context, R.layout.list_item_medals_total, objects);

        this.items = objects;
    }

    /**
     * Resolves each cell once per inflated row; the flag and its container are kept as plain views
     * since only binding and backgrounds are applied to them.
     */
    private MedalTotalViewHolder createViewHolder(final View v) {
        MedalTotalViewHolder holder = new MedalTotalViewHolder(this);
        holder.indexView = (TextView)v.findViewById(R.id.totalListIndex);
        holder.flagView = v.findViewById(R.id.totalCountryFlag);
        holder.bronzeView = (TextView)v.findViewById(R.id.totalMedalsBronze);
        holder.goldView = (TextView)v.findViewById(R.id.totalMedalsGold);
        holder.silverView = (TextView)v.findViewById(R.id.totalMedalsSilver);
        holder.totalView = (TextView)v.findViewById(R.id.totalMedalsTotal);
        holder.flagContainer = v.findViewById(R.id.totalCountryFlagContainer);
        return holder;
    }

    /**
     * Used for name order, where the total cell is reset apart from the three medal cells.
     */
    private void resetCellStyle(final TextView selected) {
        // clear selection of the cell
        selected.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        selected.setTypeface(Typeface.DEFAULT);
    }

    private void resetRowStyle(final TextView first, final TextView second, final TextView third) {
        // clear selection of the cells
        first.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        first.setTypeface(Typeface.DEFAULT);

        second.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        second.setTypeface(Typeface.DEFAULT);

        third.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        third.setTypeface(Typeface.DEFAULT);
    }

    /**
     * The flag container is reset to transparent, unlike the text cells, which get the selector
     * drawable.
     */
    private void clearBackground(final View v) {
        v.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * The order is set before sorting because the comparator reads it; a null order makes its
     * switch throw.
     */
    public void setSortOrder(MedalTotalSortOrder sortOrder) {
        this.sortOrder = sortOrder;
        Collections.sort(items, comparator);
        notifyDataSetChanged();
    }

    public void setShowTotal(boolean value) {
        this.showTotal = value;
    }

    public boolean getShowTotal() {
        return showTotal;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        MedalTotalViewHolder holder;

        CompetitionSummary m = getItem(position);

        if (convertView == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_medals_total, null);
            holder = createViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (MedalTotalViewHolder)v.getTag();
        }

        // The index shows the entry's note text rather than the list position, so it does not
        // change when the list is re-sorted.
        holder.indexView.setText(m.getNote());

        // favorite star
        String favoriteIsoCountryCode = SochiApp.getInstance().getSettings().getCountry().name();
        boolean isFavorite = (m.getLabel().compareToIgnoreCase(favoriteIsoCountryCode) == 0 ? true : false);

        int starIconResource = 0;
        if (isFavorite) {
            starIconResource = R.drawable.ic_star;
        }
        // Resource 0 removes the star, so a recycled row that had one loses it.
        holder.indexView.setCompoundDrawablesWithIntrinsicBounds(starIconResource, 0, 0, 0);


        holder.bronzeView.setText(String.valueOf(m.getThird()));
        CountryFlags.getInstance().bindFlag(holder.flagView, m.getLabel());
        holder.goldView.setText(String.valueOf(m.getFirst()));
        holder.silverView.setText(String.valueOf(m.getSecond()));
        if (showTotal) {
            // The shown total is the sum of the three counts computed here, e.g. 3 gold, 1 silver
            // and 2 bronze show 6.
            holder.totalView.setText(String.valueOf(m.getFirst() + m.getThird() + m.getSecond()));
            holder.totalView.setVisibility(View.VISIBLE);
        } else {
            // hide Total data
            holder.totalView.setVisibility(View.GONE);
        }

        if (sortOrder != null) {
            // Each case resets every other highlightable cell before marking its own, as a
            // recycled row may carry a highlight from another order; the total and medal orders
            // also clear the flag container.
            switch (sortOrder) {

                case SORT_BY_TOTAL:
                    resetRowStyle(holder.goldView, holder.silverView, holder.bronzeView);
                    clearBackground(holder.flagContainer);
                    holder.totalView.setBackgroundColor(Color.parseColor("#c3d3e4"));
                    holder.totalView.setTypeface(Typeface.DEFAULT_BOLD);
                    break;

                case SORT_BY_GOLD:
                    resetRowStyle(holder.totalView, holder.silverView, holder.bronzeView);
                    clearBackground(holder.flagContainer);
                    holder.goldView.setBackgroundColor(Color.parseColor("#c3d3e4"));
                    holder.goldView.setTypeface(Typeface.DEFAULT_BOLD);
                    break;

                case SORT_BY_SILVER:
                    resetRowStyle(holder.totalView, holder.goldView, holder.bronzeView);
                    clearBackground(holder.flagContainer);
                    holder.silverView.setBackgroundColor(Color.parseColor("#c3d3e4"));
                    holder.silverView.setTypeface(Typeface.DEFAULT_BOLD);
                    break;

                case SORT_BY_BRONZE:
                    resetRowStyle(holder.totalView, holder.silverView, holder.goldView);
                    clearBackground(holder.flagContainer);
                    holder.bronzeView.setBackgroundColor(Color.parseColor("#c3d3e4"));
                    holder.bronzeView.setTypeface(Typeface.DEFAULT_BOLD);
                    break;

                case SORT_BY_NAME:
                    resetRowStyle(holder.goldView, holder.silverView, holder.bronzeView);
                    resetCellStyle(holder.totalView);
                    // Name order marks the flag container instead of a text cell, so no typeface
                    // is changed.
                    holder.flagContainer.setBackgroundColor(Color.parseColor("#c3d3e4"));
                    break;

                default:
                    break;
            }
        }

        return v;
    }

}
