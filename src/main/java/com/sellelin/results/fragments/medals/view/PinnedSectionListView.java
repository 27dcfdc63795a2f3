/*
 * ListView that draws the current section's header over the top of the list while it scrolls. A
 * PinnedScrollListener installed by the constructors decides on each scroll what to pin. It calls
 * findNextSectionItem, findSectionPosition, showHeader and recycleCurrentHeader, and writes
 * headerOffset. showHeader lays the header view out apart from the list's children, and
 * dispatchDraw paints it on top of them. getAdapter() is cast to PinnedSectionAdapter, so the
 * adapter must implement that interface.
 */
package com.sellelin.results.fragments.medals.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * <p>
 * Список разделов медалей с закреплённым заголовком текущего раздела при
 * прокрутке.
 * </p>
 * <p>
 * адаптер должен реализовывать
 * </p>
 * <ul>
 * <li>{@link PinnedSectionAdapter}</li>
 * </ul>
 */
public class PinnedSectionListView extends ListView {

	/**
	 * <p>
	 * Шапка
	 * </p>
	 */
	PinnedHeader currentHeader;

	/**
	 * <p>
	 * Заголовок для повторного использования
	 * </p>
	 */
	PinnedHeader recycleHeader;

	/**
	 * <p>
	 * Позиция заголовка
	 * </p>
	 */
	int headerOffset;

	/**
	 * <p>
	 * Пользовательский OnScrollListener, которому передаются события
	 * прокрутки.
	 * </p>
	 */
	AbsListView.OnScrollListener userScrollListener;

	/**
	 * <p>
	 * Внутренний OnScrollListener для обновления заголовков.
	 * </p>
	 */
	private OnScrollListener internalScrollListener = new PinnedScrollListener(this);

	/**
	 * Both constructors call attachScrollListener after super returns, by which time the field
	 * initializer has already created internalScrollListener.
	 */
	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attachScrollListener();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		attachScrollListener();
	}

	/**
	 * <p>
	 * Получить первый раздел вниз по списку.
	 * </p>
	 * 
	 * @param position
	 *            - позиция
	 * @param lookForward
	 *            - посмотреть вперед
	 * @return int - позиция раздела или -1
	 */
	final int findNextSectionItem(int position, int lookForward) {
		PinnedSectionAdapter adapter = (PinnedSectionAdapter) getAdapter();

		// Tests positions position to position + lookForward - 1; position 10 with lookForward 5
		// checks 10 to 14 and returns the first pinned one.
		for (int i = 0; i < lookForward; ++i) {
			int pos = position + i;
			int type = adapter.getItemViewType(pos);
			if (adapter.isItemViewPinned(type)) {
				return pos;
			}
		}
		return -1;
	}

	/**
	 * <p>
	 * Recycle текущий раздел вверху, чтобы подготовить его для повторного использования.
	 * </p>
	 */
	final void recycleCurrentHeader() {
		// The header's view is kept so the next showHeader can pass it to the adapter as
		// convertView instead of inflating a new one.
		recycleHeader = currentHeader;
		currentHeader = null;
	}

	/**
	 * <p>
	 * Показать Section view для заданного позиция.
	 * </p>
	 * 
	 * @param position
	 *            - позиция
	 */
	final void showHeader(int position) {
		// Clearing the slot first means a recycled header is reused only once.
		PinnedHeader recycled = recycleHeader;
		View header = recycled == null ? null : recycled.view;
		recycleHeader = null;
		View view = getAdapter().getView(position, header, PinnedSectionListView.this);

		LayoutParams p = (LayoutParams) view.getLayoutParams();
		int heightMode;
		int heightSize;
		if (p == null) {
			heightMode = MeasureSpec.AT_MOST;
			heightSize = getHeight();
		} else {
			heightMode = MeasureSpec.getMode(p.height);
			heightSize = MeasureSpec.getSize(p.height);
		}

		if (heightMode == MeasureSpec.UNSPECIFIED) {
			heightMode = MeasureSpec.EXACTLY;
		}

		// Caps the height at the inner list height; a list 800 pixels high with 10 pixels of top
		// and bottom padding allows at most 780.
		int maxHeight = getHeight() - getListPaddingTop()
				- getListPaddingBottom();
		if (heightSize > maxHeight) {
			heightSize = maxHeight;
		}

		int ws = MeasureSpec.makeMeasureSpec(
				getWidth() - getListPaddingLeft() - getListPaddingRight(),
				MeasureSpec.EXACTLY);
		int hs = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
		view.measure(ws, hs);
		// Laid out at the origin because dispatchDraw translates the canvas to the padding corner
		// itself; a newly shown header starts unpushed.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		headerOffset = 0;

		PinnedHeader result = recycled;
		if (result == null) {
			result = new PinnedHeader();
		}
		result.position = position;
		result.view = view;
		currentHeader = result;
	}

	/**
	 * <p>
	 * Находим позицию раздела, к которому относится заданная позиция
	 * </p>
	 * 
	 * @param position
	 *            - позиция
	 * @return int - позиция раздела или -1
	 */
	final int findSectionPosition(int position) {
		PinnedSectionAdapter adapter = (PinnedSectionAdapter) getAdapter();
		
		// Maps position to its section and back to that section's first position, and accepts the
		// result only if that item is a pinned type.
		if(adapter instanceof SectionIndexer) {
			int section = ((SectionIndexer)adapter).getSectionForPosition(position);
			section = ((SectionIndexer)adapter).getPositionForSection(section);
			if(adapter.isItemViewPinned(adapter.getItemViewType(section)))
				return section;
		}

		// Otherwise walks back from position itself; with pinned items at 0 and 5, position 7
		// yields 5, and -1 means no pinned item lies at or before it.
		int sectionPosition = -1;
		for (int i = position; i >= 0; --i) {
			int type = adapter.getItemViewType(i);
			if (adapter.isItemViewPinned(type)) {
				sectionPosition = i;
				break;
			}
		}
		return sectionPosition;
	}

	private void attachScrollListener() {
		setOnScrollListener(internalScrollListener);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// Only the internal listener reaches ListView; any other listener is stored and receives
		// the events that PinnedScrollListener forwards.
		if (listener != internalScrollListener) {
			userScrollListener = listener;
		} else {
			super.setOnScrollListener(listener);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		if (currentHeader != null) {
			int translateX = getListPaddingLeft();
			int translateY = getListPaddingTop();
			View view = currentHeader.view;

			canvas.save();
			// Clips to the header's unshifted rectangle, so with a negative headerOffset the part
			// pushed above the top padding is hidden.
			canvas.clipRect(translateX, translateY, translateX
					+ view.getWidth(), translateY + view.getHeight());
			canvas.translate(translateX, translateY + headerOffset);
			drawChild(canvas, currentHeader.view, getDrawingTime());
			canvas.restore();
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Posting defers the header update until after this restore call has returned.
		super.onRestoreInstanceState(state);
		// обновить закреплённый заголовок после восстановления состояния
		post(new HeaderUpdateTask(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}
}
