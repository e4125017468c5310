/*
 * A list view with a footer row that shows loading and no-data messages. It reports what the user
 * does to a MessageParser listener: scrolling to the end asks it to load more, scrolling reports
 * the visible range, header taps set a sort column and direction, and row taps report the row
 * unless it is the footer. Three flags are shared across the scroll and reset calls: footerShown,
 * loadRequested and scrollNotified. refreshList re-arms both request flags, and clearLoadRequested
 * re-arms only the load-more one. Only the two-argument constructor builds the footer and
 * registers the scroll and row listeners.
 */
package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;

import app.config.NumberUtils2;

import callback.MessageParser;

import ui.UIFixedScrollListView;
import ui.listener.TouchEventListener;

import windinfo.android.brimelin.R;

public class CustomFixListView extends UIFixedScrollListView implements
		AbsListView.OnScrollListener, TouchEventListener, UIFixedScrollListView.FixedRowSelectListener {
	/**
	 * Tracks whether footerLayout is currently shown. The hide paths skip work when it is false,
	 * and load-more is only requested while it is true.
	 */
	public boolean footerShown = false;
	public LinearLayout footerLayout;
	public TextView footerText;
	public ProgressBar footerProgress;
	/**
	 * lastVisible is firstVisibleItem plus visibleItemCount, which is one past the last visible
	 * index. totalCount is the latest totalItemCount; the two are compared to detect the end of
	 * the list.
	 */
	public int lastVisible, totalCount;
	public LayoutInflater inflater;
	public MessageParser listener;
	public LinearLayout footerContent;
	/**
	 * Sort direction of the current column, cycled by touchEvent through 1, 2, 0 and back to 1.
	 */
	public int sortState;
	public SortTextView sortedView;
	public String sortTag = "";
	public LinearLayout titleLayout;
	/**
	 * Set when onLoadMore fires, so it fires only once until clearLoadRequested or refreshList
	 * clears the flag.
	 */
	public boolean loadRequested = false;
	/**
	 * Limits the onScroll range report to once per refreshList.
	 */
	public boolean scrollNotified = false;
	/**
	 * Message 100 does the same as hideFooter, so hiding can be posted or delayed through this
	 * handler.
	 */
	public Handler hideFooterHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				super.handleMessage(msg);
				if (msg.what == 100) {
					if (footerShown) {
						footerLayout.setVisibility(View.GONE);
						footerShown = false;
					}

				}
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView$1", e);
			}
		}

	};

	public CustomFixListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		footerLayout = new LinearLayout(context);
		footerContent = (LinearLayout) inflater.inflate(
				R.layout.wfc_fix_list_bottom, null);
		footerText = (TextView) footerContent.findViewById(R.id.bottom_text);
		// The "FOOT" tag lets onRowSelected drop taps on the footer.
		footerText.setTag("FOOT");
		footerProgress = (ProgressBar) footerContent
				.findViewById(R.id.list_bottom_progress);
		// The footer is as wide as UIScreen.screenWidth, whatever the width of the list.
		footerLayout.addView(footerContent, new AbsListView.LayoutParams(
				UIScreen.screenWidth, AbsListView.LayoutParams.WRAP_CONTENT));
		// The footer is added visible, so the flag must match it.
		footerShown = true;
		scrollNotified = false;
		footerLayout.setTag("FOOT");
		addFooterView(footerLayout);

		setOnScrollListener(this);

		// Row taps from the parent class arrive at onRowSelected.
		this.setAddRowSelectListener(this);
	}

	/**
	 * Builds no footer and registers no listeners, so the footer fields stay null.
	 */
	public CustomFixListView(Context context) {
		super(context);
	}

	// Every method logs its exceptions instead of letting them propagate.
	public void showLoading() {
		// Shows the footer with its progress spinner and the loading text, and marks the footer as
		// shown.
		try {
			footerLayout.setVisibility(View.VISIBLE);

			footerProgress.setVisibility(View.VISIBLE);
			footerText.setText("加载中");

			if (!footerShown) {
				footerLayout.setVisibility(View.VISIBLE);
				footerContent.setVisibility(View.VISIBLE);

				footerShown = true;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

	/**
	 * Registers this view as the touch listener of a SortTextView, so its taps reach touchEvent
	 * and change the sort. A null view is ignored.
	 */
	public void bindSortView(SortTextView sortView) {
		if (sortView != null) {
			try {
				sortView.setTouchEventListener(this);
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
			}
		}
	}

	public void hideFooter() {
		try {
			if (footerShown) {
				footerLayout.setVisibility(View.GONE);
				footerShown = false;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

	/**
	 * Returns true when (x, y) falls on a visible view tagged "intercept" inside the row under the
	 * point. Returns false when no row is there, and also on any exception.
	 */
	public final boolean hitsInterceptView(int x, int y) {
		try {
			int position = pointToPosition(x, y);
			if (position != AdapterView.INVALID_POSITION) {
				ArrayList<View> viewList = new ArrayList<View>(2);
				// getChildAt counts only on-screen children. For example, adapter position 12 with
				// first visible position 10 gives child 2.
				ViewGroup v = (ViewGroup) getChildAt(position
						- getFirstVisiblePosition());
				int vCount = v.getChildCount();
				for (int i = vCount - 1; i >= 0; i--) {
					// findViewWithTag also matches the child itself, so a tagged direct child
					// counts as well.
					View controlView = v.getChildAt(i).findViewWithTag("intercept");

					if (controlView != null) {
						viewList.add(controlView);
					}
				}
				Rect frame = new Rect();
				for (int j = 0; j < viewList.size(); j++) {
					View child = viewList.get(j);
					if (child != null && child.getVisibility() == View.VISIBLE) {
						// The hit rect is in its parent's coordinates. Adding the row's x and y
						// moves it into list coordinates, the same space as the touch point.
						child.getHitRect(frame);
						frame.left = (int) (frame.left + v.getX());
						frame.top = (int) (frame.top + v.getY());
						frame.right = (int) (frame.right + v.getX());
						frame.bottom = (int) (frame.bottom + v.getY());
						if (frame.contains(x, y)) {
							return true;
						}
					}
				}

			}
			return false;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
			return false;
		}
	}

	/**
	 * Returns the second child of the on-screen row at index viewId. Returns null if that row is
	 * missing or is not a ViewGroup.
	 */
	@Override
	public View getScrollView(int viewId) {
		try {
			return ((ViewGroup) getChildAt(viewId)).getChildAt(1);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
			return null;
		}
	}

	/**
	 * Lets the next end-of-list scroll state change call onLoadMore again.
	 */
	public void clearLoadRequested() {
		try {
			loadRequested = false;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

	/**
	 * Recomputes maxScrollWidth from the header and scrolls the header back to its start.
	 */
	public void resetTitleScroll() {
		try {
			invalidate();
			//调整表头滚动最大宽度
			ViewGroup titleGroup = ((ViewGroup) titleView);
			int size = titleGroup.getChildCount();
			maxScrollWidth = 0;
			for (int i = 0; i < size; i++) {
				View v = titleGroup.getChildAt(i);
				if (v.getVisibility() == View.VISIBLE) {
					// Sums measured widths of visible columns only. For example, columns of 100,
					// 120 and 80 px give 300, plus dpToPx(10) below.
					maxScrollWidth = maxScrollWidth
							+ v.getMeasuredWidth();
				}

			}

			maxScrollWidth = maxScrollWidth + NumberUtils2.dpToPx(10.0F);
			titleView.getWidth();

			titleView.scrollTo(0, 0);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

	public void selectSortColumn(String tag, int state) {
			// A null tag or a state above 2 changes nothing. Negative states are not rejected.
			if (tag == null || state > 2) {
				return;
			}
			try {
				if (getTitleView() != null
						&& getTitleView() instanceof LinearLayout) {
					LinearLayout l = (LinearLayout) getTitleView();
					int count = l.getChildCount();
					for (int i = 0; i < count; i++) {
						// Every header child is cast to SortTextView. A child of any other type
						// throws, which is logged and ends the search.
						SortTextView s = (SortTextView) l.getChildAt(i);
						String cTag = (String) s.getTag();
						// Records the first column whose tag matches, so touchEvent later cycles
						// from this state.
						if (cTag != null && tag.equals(cTag)) {
							s.setIcon(state);
							sortState = state;
							sortedView = s;
							sortTag = cTag;
							break;
						}
					}
				}
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
			}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			// The parent's decision is returned unchanged. The block below only restores row
			// backgrounds.
			boolean b = super.onInterceptTouchEvent(ev);
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				float x = ev.getX();
				float y = ev.getY();

				int xx = (int) x;
				int yy = (int) y;
				// On a press inside an intercept view, restoreItemBG is called with the same
				// point.
				if (hitsInterceptView(xx, yy)) {
					restoreItemBG(xx, yy);

				}

			}

			return b;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
			return false;
		}

	}

	@Override
	public void onRowSelected(View view, int position) {
		try {
			if (listener != null) {
				// Views with a null tag are dropped along with the footer.
				if (view.getTag() != null) {
					if (view.getTag () instanceof String && "FOOT".equals(view.getTag())) {
						return;
					}
					listener.onItemSelected(view, position);
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, first 5 and count 10 give 15. With 15 items in total, lastVisible equals
		// totalCount and the end has been reached.
		int cVisible = (firstVisibleItem + visibleItemCount);
		try {
			lastVisible = cVisible;
			totalCount = totalItemCount;
			// The first scroll callback with more than one item, the footer counted, sends the
			// range once.
			if (!scrollNotified && totalItemCount>1) {
				if (listener!=null) {
					scrollNotified=true;
					listener.onVisibleRangeChanged(firstVisibleItem,cVisible);
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		try {
			// Checked on every state change, including the start of a touch scroll. The load
			// request needs the footer shown and no request pending.
			if (lastVisible == totalCount && footerShown) {
				if (!loadRequested && listener != null) {
					loadRequested = true;
					listener.onLoadMore();

				}
			}

			// On idle the range from the first visible position to lastVisible, exclusive, is
			// reported each time.
			if (scrollState == SCROLL_STATE_IDLE && listener != null) {

				int fPosition = view.getFirstVisiblePosition();
				listener.onVisibleRangeChanged(fPosition,lastVisible);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

	@Override
	public void refreshList() {
		try {
			super.refreshList();
			// New data re-arms both the load-more request and the first-scroll range report.
			loadRequested = false;
			scrollNotified = false;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

	/**
	 * Reveals the footer if it was hidden and sets its text. The progress spinner's visibility is
	 * left as it was.
	 */
	public void setBottomText(String txt) {
		try {
			if (!footerShown) {
				footerLayout.setVisibility(View.VISIBLE);
				footerContent.setVisibility(View.VISIBLE);
				footerShown = true;
			}
			if (footerText != null) {
				footerText.setText(txt);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

	public void setCustomBackground(int color) {
		try {
			if (footerLayout != null) {
				footerLayout.setBackgroundColor(color);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

	public void setListener(MessageParser listener) {
		try {
			this.listener = listener;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

	/**
	 * Shows the footer without a spinner. A null text becomes empty text.
	 */
	public void setNoData(String txt) {
		try {
			footerLayout.setVisibility(View.VISIBLE);

			footerProgress.setVisibility(View.GONE);
			footerShown = true;
			txt = (txt == null) ? "" : txt;
			footerText.setText(txt);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

	/**
	 * Every header child is cast to SortTextView and gets this view as its touch listener, so
	 * header taps reach touchEvent.
	 */
	public void setTitleView(LinearLayout l) {
		try {
			super.setTitleView(l);
			titleLayout = l;
			int count = l.getChildCount();
			for (int i = 0; i < count; i++) {
				SortTextView v = (SortTextView) l.getChildAt(i);
				v.setTouchEventListener(this);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

	@Override
	public void touchEvent(View view, MotionEvent event) {
		try {
			if (view instanceof SortTextView) {
				String tag = (String) view.getTag();
				if (tag == null) {
					return;
				}
				// A different column clears the old column's icon and starts at state 1. A repeat
				// tap on the same column cycles the state, so three taps give 2, 0, 1.
				if (!((sortTag).equals(tag))) {
					if (sortedView != null) {
						sortedView.clearIcon();
					}
					sortState = 1;
				} else {
					if (sortState == 1) {

						sortState = 2;
					} else if (sortState == 2) {

						sortState = 0;
					} else if (sortState == 0) {
						sortState = 1;
					}
				}
				// Icons are not set here. The new column and state go to the listener through
				// onSortChanged.
				sortTag = tag;
				sortedView = (SortTextView) view;
				listener.onSortChanged(tag, sortState);

			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.CustomFixListView", e);
		}
	}

}
