/*
 * Feeds a list with one row per sport of a country, showing rank, favorite star, sport title with
 * icon and gold, silver and bronze counts. setSortOrder stores the chosen column, sorts the
 * backing list in place with a CountrySportsComparator that reads that stored order back, and then
 * redraws. getView inflates or reuses a row, caches its cells in a CountrySportsViewHolder kept as
 * the row tag, and highlights the cell of the current sort column. Each entry's country-name value
 * is used as a sport code for the lookup.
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
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.CountryMedalCount;
import com.sellelin.results.entity.SportTypeItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountrySportsAdapter extends ArrayAdapter<CountryMedalCount> {

    /**
     * Same list handed to the ArrayAdapter constructor, so sorting it in place reorders the rows
     * the adapter serves.
     */
    private List<CountryMedalCount> items;

    /**
     * Package-visible so the comparator can read it; null until setSortOrder is first called, and
     * while null no column is highlighted.
     */
    CountrySportsSortOrder sortOrder;

    /**
     * Holds this adapter so each comparison uses whatever sortOrder is current at sort time.
     */
    private Comparator<CountryMedalCount> comparator = new CountrySportsComparator(this);

    public CountrySportsAdapter(Context context, List<CountryMedalCount> objects) {
        super(context, R.layout.list_item_medals_coutry_sports, objects);
        this.items = objects;
    }

    /**
     * Looks each cell up once per inflated row; the holder then serves every item later bound to
     * that row.
     */
    private CountrySportsViewHolder createViewHolder(final View v) {
        CountrySportsViewHolder holder = new CountrySportsViewHolder(this);
        holder.favoriteView = (TextView)v.findViewById(R.id.medalsCountrySportFavorite);
        holder.titleView = (TextView)v.findViewById(R.id.medalsCountrySportTitle);
        holder.goldView = (TextView)v.findViewById(R.id.medalsCountryGold);
        holder.silverView = (TextView)v.findViewById(R.id.medalsCountrySilver);
        holder.bronzeView = (TextView)v.findViewById(R.id.medalsCountryBronze);
        return holder;
    }

    /**
     * Restores the selector background and regular typeface on three cells; callers pass the
     * columns that are not the sort column, so the first parameter is not necessarily a selected
     * cell.
     */
    private void resetCellStyles(final TextView selected, final TextView first, final TextView second) {
        // clear selection of the cell
        selected.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        selected.setTypeface(Typeface.DEFAULT);

        // clear selection of the other cells
        first.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        first.setTypeface(Typeface.DEFAULT);

        second.setBackgroundResource(R.drawable.list_item_medals_one_side_back_selector);
        second.setTypeface(Typeface.DEFAULT);
    }

    /**
     * The field is set before sorting because the comparator reads it; a null order makes the
     * comparator's switch throw.
     */
    public void setSortOrder(CountrySportsSortOrder sortOrder) {
        this.sortOrder = sortOrder;
        Collections.sort(items, comparator);
        // Sorting moves items, so the redraw is needed for ranks and highlights to match the new
        // order.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        CountrySportsViewHolder holder;

        CountryMedalCount m = getItem(position);

        if (convertView == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_medals_coutry_sports, null);
            holder = createViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (CountrySportsViewHolder)v.getTag();
        }

        // The rank is the one-based list position, so it follows the current sort: position 0
        // shows 1.
        holder.favoriteView.setText(String.valueOf(position+1));
        holder.bronzeView.setText(String.valueOf(m.getBronzeCount()));
        holder.silverView.setText(String.valueOf(m.getSilverCount()));
        holder.goldView.setText(String.valueOf(m.getGoldCount()));

        // Title, star and highlight are set only when the code resolves to a sport.
        SportTypeItem sport = SportTypes.findSportByCode(m.getCountryName());
        if (sport != null) {
            holder.titleView.setText(sport.getTitleRes());
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(sport.getIconResId(), 0, 0, 0);

            // favorite star
            int starIconResource = 0;
            if (sport.isFavorite()) {
                starIconResource = R.drawable.ic_star;
            }
            // Resource 0 means no drawable, so a recycled row that showed a star loses it here.
            holder.favoriteView.setCompoundDrawablesWithIntrinsicBounds(starIconResource, 0, 0, 0);

            if (sortOrder != null) {
                // Each case resets the other three columns before marking its own, because the row
                // may be reused from one bound under another order.
                switch (sortOrder) {
                    case SORT_BY_GOLD:
                        resetCellStyles(holder.titleView, holder.silverView, holder.bronzeView);
                        holder.goldView.setBackgroundColor(Color.parseColor("#c3d3e4"));
                        holder.goldView.setTypeface(Typeface.DEFAULT_BOLD);
                        break;

                    case SORT_BY_SILVER:
                        resetCellStyles(holder.titleView, holder.goldView, holder.bronzeView);
                        holder.silverView.setBackgroundColor(Color.parseColor("#c3d3e4"));
                        holder.silverView.setTypeface(Typeface.DEFAULT_BOLD);
                        break;

                    case SORT_BY_BRONZE:
                        resetCellStyles(holder.titleView, holder.silverView, holder.goldView);
                        holder.bronzeView.setBackgroundColor(Color.parseColor("#c3d3e4"));
                        holder.bronzeView.setTypeface(Typeface.DEFAULT_BOLD);
                        break;

                    case SORT_BY_NAME:
                        resetCellStyles(holder.goldView, holder.silverView, holder.bronzeView);
                        holder.titleView.setBackgroundColor(Color.parseColor("#c3d3e4"));
                        holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
                        break;

                    default:
                        break;
                }
            }
        }

        return v;
    }

}
