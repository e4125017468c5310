/*
 * Replaces the parent's scroll callbacks with its own bookkeeping and does not call super, so the
 * parent's load-more and visible-range reports do not run. It records the item count, the visible
 * positions when a touch scroll starts, and a scroll-state marker. It tracks whether the first
 * scroll since the adapter was set or its data last changed has happened. A DataSetObserver on the
 * current adapter clears that first-scroll flag on each data change.
 */
package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.selmetix.log.log1.Logger;

/**
 * 列表实现，基于监听ListView事件记录屏幕可视条目
 */
public class CustomFixListViewEx extends CustomFixListView {

	public boolean hasAdapter = false;
	/**
	 * Set by the first onScroll after setAdapter or a data change. The observer clears it again.
	 */
	public boolean initialScrollDone = false;
	/**
	 * Item count minus 2, floored at 0. For example, 10 items give 8 and 1 item gives 0.
	 */
	public int lastItemIndex;
    public int totalItems;
    /**
     * Snapshot of the visible positions taken when a touch scroll begins.
     */
    public int idleFirstPosition, idleLastPosition;
	public int scrollState = 0;
	/**
	 * Set by onSizeChanged and cleared by the next onScroll that is not the first scroll after new
	 * data.
	 */
	public boolean sizeChanged = false;
	private ListAdapter observedAdapter;
	private DataSetObserver dataObserver;

	public interface ScrollStateListener {
	}


	public CustomFixListViewEx(Context context) {
		super(context);
	}

	public CustomFixListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		try {
			if (hasAdapter&&!initialScrollDone) {

				initialScrollDone = true;
			} else {

				if (sizeChanged) {
					sizeChanged = false;
				}
			}

			lastItemIndex = (totalItemCount - 2) >= 0 ? totalItemCount - 2 : 0;
			totalItems = totalItemCount;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListViewEx", e);
		}
	}

	// this.scrollState is an internal marker: 0 after touch scroll, 1 while flinging, 2 once idle handling ran
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		try {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {

				// A touch during a fling (marker 1) keeps the earlier snapshot.
				if (this.scrollState != 1) {
					idleFirstPosition = view.getFirstVisiblePosition();
					idleLastPosition = view.getLastVisiblePosition();
					this.scrollState = 0;
				}
			} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

				// Idle handling runs once per scroll cycle. Marker 2 blocks repeats until a new
				// touch or fling.
				if (this.scrollState != 2) {
					scrollStateIdle(view);
					this.scrollState = 2;
				}
			} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
				this.scrollState = 1;

				// A fling that starts at either edge is handled as idle at once. For example, with
				// 30 items, a last visible position of 29 qualifies.
				if (view.getFirstVisiblePosition() == 0
						|| view.getLastVisiblePosition() == view.getCount() - 1) {

					scrollStateIdle(view);
					this.scrollState = 2;
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListViewEx", e);
		}
	}

	public final void scrollStateIdle(AbsListView view) {


	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		try {
			super.onSizeChanged(w, h, oldw, oldh);
			sizeChanged = true;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListViewEx", e);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		try {
			super.setAdapter(adapter);
			hasAdapter = true;
			// The observer is removed from the previous adapter first, so that adapter's changes
			// stop resetting the flags.
			if (observedAdapter != null) {
				observedAdapter.unregisterDataSetObserver(dataObserver);
				observedAdapter = null;
			}
			adapter.registerDataSetObserver(dataObserver = new DataSetObserver() {
				@Override
				public void onChanged() {
					try {
						super.onChanged();
						hasAdapter = true;
						initialScrollDone = false;
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListViewEx$1", e);
					}
				};
			});
			observedAdapter = adapter;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListViewEx", e);
		}
	};

	public void setScrollStateChangeListener(ScrollStateListener listener) {

	}
}
