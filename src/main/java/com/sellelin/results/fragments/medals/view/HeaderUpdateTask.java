/*
 * Runnable posted after state restore that re-pins the header for the section holding the first
 * visible item. It does nothing when there is no adapter or no preceding section.
 */
package com.sellelin.results.fragments.medals.view;

import android.view.View;

class HeaderUpdateTask implements Runnable{
	final PinnedSectionListView list;

	HeaderUpdateTask(PinnedSectionListView listView){
		list = listView;
	}

	@Override
	public void run() {
		if(list.getAdapter() != null){
			int position = list.getFirstVisiblePosition();
			final int sectionPosition = list.findSectionPosition(position);
			if(sectionPosition != -1){
				if(position == sectionPosition){
					list.showHeader(position);
					View firstChild = list.getChildAt(0);
					list.headerOffset = firstChild == null ? 0 : -firstChild.getTop();
				}else{
					list.showHeader(sectionPosition);
				}
			}
		}
	}

}
