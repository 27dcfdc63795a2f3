/*
 * Toggles whether the owner's event is stored as a favorite competition. For a featured event it
 * deletes the title-keyed database entry and clears the flag; otherwise it adds a LabeledIndex for
 * the title and sets the flag. The icon then redraws from the new flag. It reads
 * owner.eventBaseData directly, so that field must be set before any click.
 */
package com.sellelin.results.fragments.base;

import android.view.View;
import android.widget.ImageView;

import com.sellelin.results.R;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.LabeledIndex;

/**
 * Toggles the favorite state of the shown event
 */
class FavoriteToggleListener implements View.OnClickListener {
	final StaticContentFragment owner;
	private final ImageView favIcon;
	
	FavoriteToggleListener(StaticContentFragment subject, ImageView imageIcon) {
		owner = subject;
		favIcon = imageIcon;
	}

	@Override
	public void onClick(View v) {
		if (owner.eventBaseData.isFeatured()) {
			DbHelper.getInstance(owner.getActivity()).deleteCompetitionByCode(owner.eventBaseData.getTitle());
			owner.eventBaseData.setFeatured(false);
		} else {
			DbHelper.getInstance(owner.getActivity()).addCompetition(new LabeledIndex(owner.eventBaseData.getTitle()));
			owner.eventBaseData.setFeatured(true);
		}
		favIcon.setImageResource(owner.eventBaseData.isFeatured()
				? R.drawable.favorites_title_on
				: R.drawable.favorites_title_off);
	}
}
