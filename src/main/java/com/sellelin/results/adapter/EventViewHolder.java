/*
 * Caches a row's child views: EventListAdapter.findViews fills them and its bind methods read
 * them. The fields are package-private, so a subclass outside this package cannot reach them
 * directly.
 */
package com.sellelin.results.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class EventViewHolder {
    TextView timeText;
    TextView timePmText;
    TextView descriptionText;
    View flagsGroup;
    ImageView medalsIcon;
    ImageView competitionsIcon;
    ImageView arrowIcon;
    TextView groupNumberText;
    TextView dateText;

    View commandLayoutFirst;
    View commandLayoutSecond;
    TextView firstCheckText;
    TextView secondCheckText;
}
