/*
 * Feeds a list view with schedule entries. getCount and getItem map a flat list position onto the
 * completed, current and upcoming lists of one EventSchedule, as chosen by the tab mode. getView
 * inflates or reuses a row, caches its child views in a holder stored as a view tag, and then
 * fills the row. Every row goes through bindItem, and rows whose ODF code passes isIhOrCu also go
 * through bindLeaderScore for team flags and scores. setData, setTabMode and setSelectedPosition
 * change the shared state and call notifyDataSetChanged so the list redraws.
 */
package com.sellelin.results.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.EventSchedule;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.DateFormatter;
import com.sellelin.results.util.ODFTools;

/**
 * VH lets a subclass use a holder type that extends EventViewHolder. The type parameter is erased
 * at run time, so the cast in createHolder is not checked when it executes.
 */
public class EventListAdapter<VH extends EventViewHolder> extends BaseAdapter {

    private EventSchedule groups = null;
    /**
     * Sentinel meaning no selection. getView compares each position against selectedPosition, so
     * this value highlights nothing unless the list has that many rows.
     */
    public static final int NO_ITEM = 6666666;
    /**
     * Starts as NO_ITEM and is reset to it only when setData receives null. New non-null data
     * keeps the old index, so the same row number stays highlighted.
     */
    private int selectedPosition;
    /**
     * Values other than 0, 1 and 2 make getCount return 0 and getItem return null.
     */
    private int tabMode;
    final private LayoutInflater inflater;
    private final int layoutResId;
    private final Context context;
    /**
     * When true, bindItem puts the sport title, looked up from the item's ODF code, in front of
     * each description.
     */
    private final boolean showSportType;

    public EventListAdapter(Context context, int layoutResId, boolean showSportType) {
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.context = context;
        this.selectedPosition = NO_ITEM;
        this.showSportType = showSportType;
    }

    /**
     * Hook for creating the holder. A subclass that overrides it together with findViews can add
     * fields while the base lookups still run.
     */
    protected VH createHolder() {
        return (VH) new EventViewHolder();
    }

    /**
     * Runs once per inflated row, and getView caches the result as a tag. findViewById returns
     * null for an id the layout lacks. bindItem tolerates a missing groupNumber or textDate, so
     * the layout given to the constructor must contain every other id.
     */
    protected VH findViews(View v) {
        VH holder = createHolder();
        holder.timeText = (TextView) v.findViewById(R.id.textTime);
        holder.timePmText = (TextView) v.findViewById(R.id.textTimePm);
        holder.descriptionText = (TextView) v.findViewById(R.id.textDescription);
        holder.flagsGroup = v.findViewById(R.id.flagsGroup);
        holder.medalsIcon = (ImageView) v.findViewById(R.id.medalsIcon);
        holder.competitionsIcon = (ImageView) v.findViewById(R.id.competitionsIcon);
        holder.arrowIcon = (ImageView) v.findViewById(R.id.imageArrow);
        holder.groupNumberText = (TextView) v.findViewById(R.id.groupNumber);
        holder.dateText = (TextView) v.findViewById(R.id.textDate);
        holder.commandLayoutFirst = v.findViewById(R.id.commandLayoutFirst);
        holder.commandLayoutSecond = v.findViewById(R.id.commandLayoutSecond);

        holder.firstCheckText = (TextView) v.findViewById(R.id.firstCheck);
        holder.secondCheckText = (TextView) v.findViewById(R.id.secondCheck);
        return holder;
    }

    private void bindItem(ScheduleItem si, EventViewHolder holder) {
        String description = "";
        // Example: with showSportType on, a matched sport titled Hockey and the description "Men,
        // Final" give "Hockey, Men, Final". If no sport matches the code, only the description is
        // shown.
        if (showSportType) {
            SportTypeItem sport = SportTypes.findSportByCode(
                    ODFTools.getSportCode(si.odfCode));
            if (sport != null) {
                description += context.getString(sport.getTitleRes()) + ", ";
            }
            description += si.description;
        } else {
            description = si.description;
        }

        holder.descriptionText.setText(description);
        holder.medalsIcon.setVisibility(si.hasMedal ? View.VISIBLE : View.INVISIBLE);


        // groupNumberText is optional in the layout. INVISIBLE rather than GONE keeps its space in
        // the row.
        if (si.hasGroup) {
            if (holder.groupNumberText != null) {
                holder.groupNumberText.setText(si.group);
                holder.groupNumberText.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.groupNumberText != null) {
                holder.groupNumberText.setVisibility(View.INVISIBLE);
            }
        }

        // Completed items get the lighter colour on the time, suffix and date text, and any other
        // status gets the darker one. Setting a colour in both branches resets the colours a
        // recycled row still carries.
        if (si.status == EventStatus.COMPLETED) {
            if (holder.dateText != null) {
                holder.dateText.setTextColor(Color.parseColor("#6fa8bf"));
            }
            holder.timeText.setTextColor(Color.parseColor("#6fa8bf"));
            holder.timePmText.setTextColor(Color.parseColor("#6fa8bf"));
        } else {
            if (holder.dateText != null) {
                holder.dateText.setTextColor(Color.parseColor("#142742"));
            }
            holder.timeText.setTextColor(Color.parseColor("#142742"));
            holder.timePmText.setTextColor(Color.parseColor("#142742"));
        }

        // If the formatted time contains a space, for example "7:30 PM", the first part goes to
        // timeText and the second to timePmText. A single-part time such as "19:30" hides the
        // suffix view.
        String time = DateFormatter.formatTime(context, si.startTime);
        String[] timeArray = time.split(" ");
        holder.timeText.setText(timeArray[0]);

        if (timeArray.length > 1) {
            holder.timePmText.setText(timeArray[1]);
        } else {
            holder.timePmText.setVisibility(View.GONE);
        }

        // Only CURRENT items, COMPLETED items and FUTURE favourites show a status icon, each with
        // its own drawable.
        switch (si.status) {
            case CURRENT:
                holder.competitionsIcon.setImageResource(R.drawable.pictogram_competition_live);
                holder.competitionsIcon.setVisibility(View.VISIBLE);
                break;
            case COMPLETED:
                holder.competitionsIcon.setImageResource(R.drawable.pictogram_competition_finished);
                holder.competitionsIcon.setVisibility(View.VISIBLE);
                break;
            // The break sits inside the if. A FUTURE item that is not a favourite falls through to
            // default and gets its icon hidden.
            case FUTURE:
                if (si.isFavorite) {
                    holder.competitionsIcon.setImageResource(R.drawable.pictogram_competition_alarm);
                    holder.competitionsIcon.setVisibility(View.VISIBLE);
                    break;
                }
            default:
                holder.competitionsIcon.setVisibility(View.INVISIBLE);
                break;
        }

        if (holder.dateText != null) {
            holder.dateText.setText(DateFormatter.formatDayMonth(context, si.startTime));
        }

        // Flags appear only for codes that isIhOrCu accepts, which is the same test getView uses
        // before calling bindLeaderScore.
        holder.flagsGroup.setVisibility(ODFTools.isIhOrCu(si.odfCode) ? View.VISIBLE : View.GONE);

    }

    /**
     * Called only for rows that pass isIhOrCu. It fills both team flags, the two scores, their
     * colour and the winner highlight.
     */
    private void bindLeaderScore(ScheduleItem si, EventViewHolder holder) {
        CountryFlags.getInstance().bindFlag(holder.commandLayoutFirst, si.homeCountry);
        CountryFlags.getInstance().bindFlag(holder.commandLayoutSecond, si.awayCountry);

        // Scores for an event in progress are green, and every other status uses the dark default.
        if (si.status == EventStatus.CURRENT) {
            holder.firstCheckText.setTextColor(Color.parseColor("#339900"));
            holder.secondCheckText.setTextColor(Color.parseColor("#339900"));
        } else {
            holder.firstCheckText.setTextColor(Color.parseColor("#142742"));
            holder.secondCheckText.setTextColor(Color.parseColor("#142742"));
        }

        holder.firstCheckText.setText(si.homeScore);
        holder.secondCheckText.setText(si.awayScore);

        // A winner background is drawn only once the event is COMPLETED, even if homeWon or
        // awayWon is already set. Resource 0 removes the background left on a reused row.
        boolean oneWins = si.status == EventStatus.COMPLETED && si.homeWon;
        boolean twoWins = si.status == EventStatus.COMPLETED && si.awayWon;

        holder.commandLayoutFirst.setBackgroundResource(oneWins ? R.drawable.leaderscore_list_bg : 0);
        holder.commandLayoutSecond.setBackgroundResource(twoWins ? R.drawable.leaderscore_list_bg : 0);
    }

    /**
     * Changes which lists getCount and getItem read and leaves selectedPosition unchanged.
     */
    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
        notifyDataSetChanged();
    }

    /**
     * Replaces the schedule and the tab mode together. A null schedule makes getCount return 0 and
     * clears the selection.
     */
    public void setData(EventSchedule groups, int tabMode) {
        this.groups = groups;
        if (this.groups == null) {
            this.selectedPosition = NO_ITEM;
        }
        this.tabMode = tabMode;
        notifyDataSetChanged();
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    // tab modes: 0 = all events, 1 = live, 2 = upcoming
    @Override
    public int getCount() {
        int size = 0;
        if (groups != null) {
            switch (tabMode) {
                // Mode 0 joins the three lists. For example, 3 completed, 2 current and 4 upcoming
                // items give 9 rows.
                case 0:
                    size = groups.getCompleted().size() + groups.getCurrent().size()
                            + groups.getUpcoming().size();
                    break;
                case 1:
                    size = groups.getCurrent().size();
                    break;
                case 2:
                    size = groups.getUpcoming().size();
                    break;
            }
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        if (groups != null) {
            switch (tabMode) {
                case 0:
                    // In mode 0, positions run through completed, then current, then upcoming.
                    // With sizes 3, 2 and 4, position 4 maps to current index 1 and position 6 to
                    // upcoming index 1.
                    if (position < groups.getCompleted().size()) {
                        item = groups.getCompleted().get(position);
                    } else if (position < groups.getCompleted().size() + groups.getCurrent().size()) {
                        position -= groups.getCompleted().size();
                        item = groups.getCurrent().get(position);
                    } else {
                        position -= groups.getCompleted().size();
                        position -= groups.getCurrent().size();
                        item = groups.getUpcoming().get(position);
                    }
                    break;
                case 1:
                    item = groups.getCurrent().get(position);
                    break;
                case 2:
                    item = groups.getUpcoming().get(position);
                    break;
            }
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row needs its views looked up, because a recycled convertView
        // already carries its holder under this key. Keyed setTag requires an application resource
        // id as the key, and Android throws IllegalArgumentException otherwise.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            convertView.setTag(R.integer.id_tag_view_holder, findViews(convertView));
        }
        EventViewHolder holder = (EventViewHolder) convertView
                .getTag(R.integer.id_tag_view_holder);
        // getItem returns null only when groups is null or the mode is unknown. getCount is 0 in
        // those cases, so the list requests no positions.
        ScheduleItem si = (ScheduleItem) getItem(position);

        // The item records the row index it was last drawn at. A current item gets different
        // indices in mode 0 and mode 1, and the last one drawn wins.
        si.position = position;

        // Stores the item on the row so that code holding only the View can read it back under the
        // data tag key.
        convertView.setTag(R.integer.id_tag_data, si);


        // The selected row gets the selected background with its arrow hidden, and every other row
        // gets the selector background with the arrow shown.
        if (position == selectedPosition) {
            convertView.setBackgroundResource(R.drawable.background_sport_item_selected);
            holder.arrowIcon.setVisibility(View.INVISIBLE);
        } else {
            convertView.setBackgroundResource(R.drawable.list_videos_selector);
            holder.arrowIcon.setVisibility(View.VISIBLE);
        }

        bindItem(si, holder);
        if (ODFTools.isIhOrCu(si.odfCode)) {
            bindLeaderScore(si, holder);
        }

        return convertView;
    }
}
