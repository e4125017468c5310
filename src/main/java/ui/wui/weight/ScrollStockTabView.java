package ui.wui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import ui.wui.rainbow.RainbowHeaderView;

/**
 * The scrolling tab row that pages put in their title bar or layout. It may show a small arrow at
 * its right end while more tabs lie beyond the visible part of the row.
 */
public class ScrollStockTabView extends RainbowHeaderView {
    private boolean visibleArrow;
    private boolean bottomDivider;
    /** Whether each tab keeps a minimum width (MIN_TAB_WIDTH_DP) however short its text. */
    private boolean supportMinWidth;
    private static final int MIN_TAB_WIDTH_DP = 64;
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    /** How many tabs the row has. */
    public int size;
    /** Whether a line marks the selected tab along the row's bottom. */
    public boolean isShowPadLine;
    /** Whether each tab's text shrinks to fit the tab (long captions in tabs that share the width). */
    private boolean zoomText;

    public ScrollStockTabView(Context context) {
        super(context);
        arrowPaint.setColor(Color.GRAY);
    }

    public ScrollStockTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowPaint.setColor(Color.GRAY);
    }

    /** Whether the arrow shows at the right end while the row can still scroll to the right. */
    public void setVisibleArrow(boolean visible) {
        visibleArrow = visible;
        invalidate();
    }

    /** Whether the tabs are as wide as their text, so that the row scrolls (setWrapContent). */
    public boolean isScrollMode() {
        return isWrapContent();
    }

    /** Hides the arrow that shows while more tabs lie beyond the row's visible part. */
    public void hideFloatMoreBtn() {
        setVisibleArrow(false);
    }

    /** Whether a thin divider runs along the whole bottom of the row. */
    public void setBottomDivider(boolean show) {
        bottomDivider = show;
        invalidate();
    }

    /**
     * With force set, tabs added later are as wide as their text and the row scrolls; otherwise
     * they share the row's width.
     */
    public void setForceWrapContent(boolean force) {
        setWrapContent(force);
    }

    /**
     * With support set, each tab is at least MIN_TAB_WIDTH_DP wide; without it (as a new row is)
     * a wrap-content tab is as narrow as its text. Applies to the tabs there and those added
     * later.
     */
    public void setSupportMinWidth(boolean support) {
        supportMinWidth = support;
        applyMinWidth();
    }

    @Override
    public void addItem(java.util.List<String> captions, boolean selectFirst) {
        super.addItem(captions, selectFirst);
        size = items.size();
        applyMinWidth();
        applyZoom();
    }

    public int getTabCount() {
        return items.size();
    }

    /** With margin set, the row keeps 12dp free at either side; without it, none. */
    public void setNeedMargin(boolean needMargin) {
        setPaddingLR(needMargin ? (int) (12 * getResources().getDisplayMetrics().density) : 0);
    }

    public void setZoomText(boolean zoom) {
        zoomText = zoom;
        applyZoom();
    }

    /** Shows the row with no tab selected, as a new row is. */
    public void setDefaultInSelectedState() {
        selectedIndex = -1;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            android.view.View item = itemContainer.getChildAt(i);
            item.setSelected(false);
            item.setBackground(null);
            if (item instanceof android.widget.TextView) {
                ((android.widget.TextView) item).setTextColor(Color.GRAY);
                ((android.widget.TextView) item).setTypeface(null, android.graphics.Typeface.NORMAL);
            }
        }
    }

    /** Selects the first tab again, without telling the listener. */
    public void reset() {
        setDefaultInSelectedState();
        setIndex(0, false);
    }

    private void applyZoom() {
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            if (itemContainer.getChildAt(i) instanceof android.widget.TextView) {
                androidx.core.widget.TextViewCompat.setAutoSizeTextTypeWithDefaults((android.widget.TextView) itemContainer.getChildAt(i),
                        zoomText ? androidx.core.widget.TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                                : androidx.core.widget.TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            }
        }
    }

    private void applyMinWidth() {
        int min = supportMinWidth ? (int) (MIN_TAB_WIDTH_DP * getResources().getDisplayMetrics().density) : 0;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            itemContainer.getChildAt(i).setMinimumWidth(min);
            if (itemContainer.getChildAt(i) instanceof android.widget.TextView) {
                ((android.widget.TextView) itemContainer.getChildAt(i)).setMinWidth(min);
            }
        }
    }

    /**
     * Replaces the tabs with items, selecting the one at selectIndex (none for -1, until setIndex).
     * visibleCount is how many tabs the row is meant to show at once; with wrap-content tabs the
     * row scrolls instead, so it does not change the layout.
     */
    public void addItems(java.util.List<String> items, int visibleCount, int selectIndex) {
        addItem(items, false);
        if (selectIndex >= 0) {
            setIndex(selectIndex);
        }
    }

    /** Tells listener of each tab selected, with this row as the sender and no touch event. */
    public void setTouchListener(final ui.listener.TouchEventListener listener) {
        setItemSelectListener((caption, position) -> {
            if (listener != null) {
                listener.touchEvent(this, null);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isShowPadLine && selectedIndex >= 0 && selectedIndex < itemContainer.getChildCount()) {
            android.view.View item = itemContainer.getChildAt(selectedIndex);
            float lineHeight = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(item.getLeft() + getPaddingLeft(), getHeight() - lineHeight,
                    item.getRight() + getPaddingLeft(), getHeight(), arrowPaint);
        }
        if (bottomDivider) {
            float left = getScrollX();
            canvas.drawRect(left, getHeight() - 1, left + getWidth(), getHeight(), arrowPaint);
        }
        if (visibleArrow && canScrollHorizontally(1)) {
            float density = getResources().getDisplayMetrics().density;
            float size = 5 * density;
            float right = getScrollX() + getWidth() - getPaddingRight() - 2 * density;
            float centerY = getHeight() / 2f;
            arrowPath.reset();
            arrowPath.moveTo(right - size, centerY - size);
            arrowPath.lineTo(right, centerY);
            arrowPath.lineTo(right - size, centerY + size);
            arrowPath.close();
            canvas.drawPath(arrowPath, arrowPaint);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (visibleArrow) {
            invalidate();
        }
    }
}
