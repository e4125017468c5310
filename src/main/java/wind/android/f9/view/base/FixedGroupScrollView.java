package wind.android.f9.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import finance.FinanceItem;
import ui.UIFixedScrollListView;
import wind.android.f9.adapter.FixedGroupScrollAdapter;

/**
 * The table of the finance statements: a row per item (its caption fixed on the left) and a cell
 * per report period that scrolls sideways with the title view (UIFixedScrollListView). Reaching the
 * right end asks for more periods only while setCanLoadMore(true); the caller turns it off while a
 * page loads. While the columns are scrolled, a shadow of setShadowLineWidth pixels marks the edge
 * of the fixed captions.
 */
public class FixedGroupScrollView extends UIFixedScrollListView {

    public final FixedGroupScrollAdapter adapter;
    /**
     * The code pick row of this table (FinanceDetailFragmentARD listens on it to reload another
     * code). Not added to the list here: a list header would shift the item positions the
     * fragments' click listeners get; the screen that fills it (setCodes) places it.
     */
    public final FinanceCodeHeaderView headerView;

    private View titleView;
    private boolean canLoadMore = true;
    private OnHorizontalLoadListener loadListener;
    private int shadowLineWidth;
    private final Paint shadowPaint = new Paint();

    public FixedGroupScrollView(Context context) {
        this(context, null);
    }

    public FixedGroupScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new FixedGroupScrollAdapter(context);
        headerView = new FinanceCodeHeaderView(context);
        setAdapter(adapter);
        super.setOnHorizontalLoadListener(new OnHorizontalLoadListener() {
            @Override
            public void onHorizontalLoadMore() {
                if (canLoadMore && loadListener != null) {
                    loadListener.onHorizontalLoadMore();
                }
            }

            @Override
            public void onHorizontalBackScroll() {
                if (loadListener != null) {
                    loadListener.onHorizontalBackScroll();
                }
            }
        });
    }

    @Override
    public void setOnHorizontalLoadListener(OnHorizontalLoadListener listener) {
        this.loadListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
        setCacheColorHint(color);
    }

    @Override
    public void setTitleView(View titleView) {
        super.setTitleView(titleView);
        this.titleView = titleView;
        if (titleView != null) {
            if (titleView.getId() == View.NO_ID) {
                titleView.setId(View.generateViewId());
            }
            adapter.setScrollPartId(titleView.getId());
        }
    }

    /** The captions of the rows. */
    public void setItems(List<FinanceItem> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /** The cells: one list of cell texts per report period, in the order of the items. */
    public void setColList(List<List<String>> colList) {
        adapter.setColList(colList);
    }

    /** Sets the cells and builds the rows anew (null clears them), e.g. after the widths change. */
    public void setList(List<List<String>> colList) {
        adapter.setColList(colList);
        setAdapter(adapter);
    }

    /** The width of one period's cell. */
    public void setColumnWidth(int width) {
        adapter.setColumnWidth(width);
    }

    public void setShadowLineWidth(int width) {
        this.shadowLineWidth = Math.max(0, width);
        invalidate();
    }

    /** The switch of the title bar: stored on the adapter, and the rows are drawn again. */
    public void setSwitchOff(boolean switchOff) {
        adapter.switchOff = switchOff;
    }

    /** The switch was tapped: takes its state and redraws the rows. */
    public void onSwitchChanged(boolean switchOff) {
        setSwitchOff(switchOff);
        refreshList();
    }

    /** Scrolls the columns of the title and of every row back to the first period. */
    public void reset() {
        adapter.setScrollX(0);
        if (titleView != null) {
            titleView.scrollTo(0, 0);
            for (int i = 0; i < getChildCount(); i++) {
                View part = getChildAt(i).findViewById(titleView.getId());
                if (part != null && part != titleView) {
                    part.scrollTo(0, 0);
                }
            }
        }
    }

    /** Shows the first row. */
    public void scrollToFirst() {
        setSelection(0);
    }

    /** Lays the title and the rows out again (after widths or visibility change). */
    public void refreshView() {
        if (titleView != null) {
            titleView.requestLayout();
        }
        requestLayout();
        invalidate();
    }

    /** Builds the rows anew from the items and cells. */
    public void refreshList() {
        if (titleView != null) {
            adapter.setScrollX(titleView.getScrollX());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void scrollColumnsBy(int dx) {
        super.scrollColumnsBy(dx);
        if (titleView != null) {
            adapter.setScrollX(titleView.getScrollX());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowLineWidth <= 0 || titleView == null || titleView.getScrollX() == 0 || getChildCount() == 0) {
            return;
        }
        View part = getChildAt(0).findViewById(titleView.getId());
        if (part == null) {
            return;
        }
        float x = part.getLeft();
        shadowPaint.setShader(new LinearGradient(x, 0, x + shadowLineWidth, 0, 0x33000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(x, 0, x + shadowLineWidth, getHeight(), shadowPaint);
    }
}
