/*
 * Scroll listener that keeps the pinned header in step with the rows. It forwards each event to
 * the user listener, then picks which section header to pin. It also sets headerOffset so that an
 * incoming header pushes the pinned one up. It works only through package-visible members of
 * PinnedSectionListView.
 */
package com.sellelin.results.fragments.medals.view;

import android.view.View;
import android.widget.AbsListView;

class PinnedScrollListener implements AbsListView.OnScrollListener {

	PinnedScrollListener(PinnedSectionListView listView) {
		list = listView;
	}

	final PinnedSectionListView list;

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Forwarding comes first, so the user listener sees every event even when the pinning
		// logic returns early.
		if (list.userScrollListener != null) {
			list.userScrollListener.onScroll(listView, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}

		// is the adapter set?
		// we cannot do anything
		// without the adapter
		PinnedSectionAdapter adapter = (PinnedSectionAdapter) listView
				.getAdapter();
		if (adapter == null
				|| visibleItemCount == 0) {
			return;
		}

		// find the first pinned view
		// among the visible items
		final int nextSectionPosition = list.findNextSectionItem(
				firstVisibleItem, visibleItemCount);

		// there are no pinned views
		// among the visible items
		if (nextSectionPosition == -1) {
			// find the position of the section
			// the first visible item belongs to
			final int sectionPosition = list
					.findSectionPosition(firstVisibleItem);

			// there IS a previous pinned-view
			if (sectionPosition != -1) {
				if (list.currentHeader != null) {
					// When the same section is already pinned, only the offset is reset, which
					// avoids rebuilding the header view on every scroll.
					if (list.currentHeader.position == sectionPosition) {
						// the right header is already shown
						list.headerOffset = 0;
						return;
					} else {
						list.recycleCurrentHeader();
					}
				}

				list.showHeader(sectionPosition);
			}

			return;
		}

		// the following code makes only sense
		// when there are some pinned views on the screen
		final View nextSectionView = listView.getChildAt(nextSectionPosition
				- firstVisibleItem);
		// The row was fetched at child index nextSectionPosition - firstVisibleItem, because
		// getChildAt counts visible rows only.
		final int nextSectionTop = nextSectionView.getTop();

		final int paddingTop = list.getListPaddingTop();

		// there is NO previous pinned-view
		if (list.currentHeader == null) {
			// pin the section view
			// once it scrolls above the top
			if (nextSectionTop < paddingTop) {
				list.showHeader(nextSectionPosition);
			}

			return;
		}

		// the visible section is the one
		// currently pinned
		if (nextSectionPosition == list.currentHeader.position) {
			// pushY is how far the pinned section's own row sits below the top padding; a positive
			// value means the list has scrolled back down.
			final int pushY = nextSectionTop - paddingTop;

			// it has moved down below the top
			if (pushY > 0) {
				list.recycleCurrentHeader();

				// pin the previous section instead
				int sectionPosition = list
						.findSectionPosition(nextSectionPosition - 1);

				if (sectionPosition > -1) {
					list.showHeader(sectionPosition);

					// position: pushY
					// minus the view's height
					// (at most 0)
					int position = nextSectionTop - paddingTop
							- list.currentHeader.view.getHeight();
					// With the row at 30, no padding and a 50-pixel header, position is -20, so
					// the previous header is drawn 20 pixels higher.
					list.headerOffset = position > 0 ? 0 : position;
				}
			}

			return;
		}

		// So, the next pinned view is NOT the
		// same as the previous one.
		// Let's figure out if the next
		// one is already pushing the previous one
		final int currentTop = list.currentHeader.view.getHeight() + paddingTop;
		// currentTop is the bottom edge of the pinned header; an incoming row whose top is above
		// it overlaps the header.
		if (nextSectionTop < currentTop) {
			// It has come close.
			// Is it still in the bounds
			// or already out?
			if (nextSectionTop < paddingTop) {
				// It is out.
				// immediately recycle the
				// current one and show next
				list.recycleCurrentHeader();
				list.showHeader(nextSectionPosition);
			} else {
				// It is still in the bounds,
				// we can push the previous
				int position = nextSectionTop - currentTop;
				// For example, a header bottom of 60 and a next row at 45 give -15, which lifts
				// the pinned header so it appears pushed out.
				list.headerOffset = position > 0 ? 0 : position;
			}
			return;
		}

		// The next pinned view does not
		// affect the previous one.
		list.headerOffset = 0;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (list.userScrollListener != null) {
			list.userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

}
