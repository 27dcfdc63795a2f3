/*
 * Handles taps on the filter tabs by storing the tapped view's id as the fragment's filterId,
 * highlighting that tab, and then swapping in its content.
 */
package com.sellelin.results.fragments.medals;

import android.view.View;

/** 
 * Листенер переключения фильтр-вкладок внутри фрагмента {@code MedalsFragment}
 */
class FilterClickListener implements View.OnClickListener{
	final MedalsFragment fragment;
	
	FilterClickListener(MedalsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.filterId = v.getId();
		fragment.applyFilter(fragment.filterId);
		fragment.showFilterContent(v.getId());
	}
}
