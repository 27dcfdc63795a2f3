package com.sellelin.results;

import android.view.View;

class AboutButtonListener implements View.OnClickListener {
	final LoadResult activity;
	
	AboutButtonListener(LoadResult activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onButtonClick();
	}
}
