/*
 * Adapter contract for PinnedSectionListView: view types for which isItemViewPinned returns true
 * are pinned as section headers.
 */
package com.sellelin.results.fragments.medals.view;

import android.widget.ListAdapter;

public interface PinnedSectionAdapter extends ListAdapter {

	/**
	 * <p>
	 * Закреплять ли представления данного типа как заголовок раздела.
	 * </p>
	 * <ul>
	 * <li>{@link PinnedSectionListView}</li>
	 * </ul>
	 * 
	 * @param viewType
	 * @return boolean
	 */
	boolean isItemViewPinned(int viewType);
}
