/*
 * Finds the views of one competitor row once, when the row is inflated, so that a recycled row can
 * be bound again without new lookups. Each field comes from findViewById in the row layout, so a
 * layout without one of the ids leaves that field null. ResultsAdapter's helpers skip null views.
 */
package com.sellelin.results.fragments.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelin.results.R;

/**
 * Views of one competitor row of a results list (ResultsAdapter): rank, bib, flag, name,
 * time and difference, medal stripe, records, the starred mark and the details arrow.
 */
public class BaseResultsViewHolder {

	public final View contentView;
	public final TextView rankView;
	public final TextView bibView;
	public final View flagView;
	public final TextView nameView;
	public final TextView resultField;
	public final TextView resultView;
	public final View medalView;
	public final View recordWR;
	public final View recordOR;
	public final View starredIcon;
	public final View starView;
	public final View hintIcon;
	public final View detailsArrow;
	public final View arrowView;
	public final View detailView;
	public final ImageView statusIcon;

	public BaseResultsViewHolder(View itemLayout) {
		contentView = itemLayout;
		rankView = (TextView) itemLayout.findViewById(R.id.textRank);
		bibView = (TextView) itemLayout.findViewById(R.id.textBib);
		flagView = itemLayout.findViewById(R.id.icFlag);
		nameView = (TextView) itemLayout.findViewById(R.id.textName);
		// resultField is the textTime view and resultView is the textDiff view.
		resultField = (TextView) itemLayout.findViewById(R.id.textTime);
		resultView = (TextView) itemLayout.findViewById(R.id.textDiff);
		medalView = itemLayout.findViewById(R.id.bgMedal);
		recordWR = itemLayout.findViewById(R.id.recordWR);
		recordOR = itemLayout.findViewById(R.id.recordOR);
		starredIcon = itemLayout.findViewById(R.id.starHintMark);
		// starView is the same view as starredIcon, under a second name.
		starView = starredIcon;
		hintIcon = itemLayout.findViewById(R.id.icLegend);
		detailsArrow = itemLayout.findViewById(R.id.imageArrow);
		// arrowView is the same view as detailsArrow.
		arrowView = detailsArrow;
		detailView = itemLayout.findViewById(R.id.contentOnlyPhone);
		statusIcon = (ImageView) itemLayout.findViewById(R.id.imageRank);
	}
}
