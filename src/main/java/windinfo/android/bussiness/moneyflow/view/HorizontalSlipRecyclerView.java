package windinfo.android.bussiness.moneyflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import windinfo.android.bussiness.moneyflow.adapter.CommonAdapter;

/**
 * The money flow lists: rows whose value columns (the adapter's move layout) scroll sideways
 * together, under a title row (a fixed left part, then the column headers, which scroll with the
 * rows). A sideways drag anywhere on the list moves every row and the headers to the same offset;
 * the listener hears the offset, and the rows on screen as the list scrolls and when it stops. The title row stands in the
 * list's parent, just above the list.
 */
public class HorizontalSlipRecyclerView extends XRecyclerView {
    public interface ScrollStateChangeListener {
        /** The columns now stand scrolled by l pixels (t is 0). */
        default void onHorizontalScrolled(int l, int t) {
        }

        /** The list came to rest showing the rows first to last (positions in the adapter's items). */
        void onScrollStateChanged(int first, int last);

        /** While the list scrolls, the rows on screen became first to last. */
        default void onPageRangeChanged(int first, int last) {
        }
    }

    private final int touchSlop;
    private ScrollStateChangeListener scrollStateChangeListener;
    private LinearLayout titleLayout;
    private FrameLayout titleRight;
    private int offset;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public HorizontalSlipRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalSlipRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && scrollStateChangeListener != null) {
                    scrollStateChangeListener.onScrollStateChanged(firstVisiblePosition(), lastVisiblePosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy != 0 && scrollStateChangeListener != null) {
                    scrollStateChangeListener.onPageRangeChanged(firstVisiblePosition(), lastVisiblePosition());
                }
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                scrollRow(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public void setScrollStateChangeListener(ScrollStateChangeListener listener) {
        this.scrollStateChangeListener = listener;
    }

    /** The first row on screen, as a position in the adapter's items; -1 when none shows. */
    public int firstVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        int first = manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findFirstVisibleItemPosition() : NO_POSITION;
        return first == NO_POSITION ? -1 : Math.max(0, first - 1);
    }

    /** The last row on screen, as a position in the adapter's items; -1 when none shows. */
    public int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        Adapter adapter = getInnerAdapter();
        int last = manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() : NO_POSITION;
        if (last == NO_POSITION || adapter == null || adapter.getItemCount() == 0) {
            return -1;
        }
        return Math.max(0, Math.min(last - 1, adapter.getItemCount() - 1));
    }

    /** Readies the list for its first load: more may be loaded again. */
    public void initLoading() {
        setNoMore(false);
    }

    /** The title row's columns changed: lays it out again at the rows' offset. */
    public void notifyHeaderChanged() {
        if (titleRight != null) {
            titleRight.scrollTo(offset, 0);
            titleLayout.requestLayout();
        }
    }

    /** Columns of the rows and headers were shown or hidden: lays them out and keeps the offset within their width. */
    public void updateLayout() {
        notifyHeaderChanged();
        requestLayout();
        post(() -> scrollColumnsTo(offset));
    }

    /** Lets go of the rows, the title row and the listeners when the page ends. */
    public void release() {
        scrollStateChangeListener = null;
        setLoadingListener(null);
        setAdapter(null);
        if (titleLayout != null && titleLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) titleLayout.getParent()).removeView(titleLayout);
        }
        titleLayout = null;
        titleRight = null;
    }

    /** The view below the last row. */
    public void setFooterView(View view) {
        setFootView(view);
    }

    /**
     * Puts the title row above the list: left (leftWidth wide) and then right, the column headers,
     * height pixels high. A title set before is replaced.
     */
    public void setTitleLayout(int height, View left, int leftWidth, View right) {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (titleLayout != null) {
            parent.removeView(titleLayout);
        }
        titleLayout = new LinearLayout(getContext());
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.addView(left, new LinearLayout.LayoutParams(leftWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        titleRight = new FrameLayout(getContext());
        titleRight.addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleLayout.addView(titleRight, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        parent.addView(titleLayout, parent.indexOfChild(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        titleRight.scrollTo(offset, 0);
    }

    public void setTitleLayoutBackground(int resId) {
        if (titleLayout != null) {
            titleLayout.setBackgroundResource(resId);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = e.getX();
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = Math.abs(e.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                startDrag(e.getX());
                return true;
            }
        }
        return dragging || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging) {
            return super.onTouchEvent(e);
        }
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollColumnsTo(offset + (int) (lastX - e.getX()));
            lastX = e.getX();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Moves the columns of every row and the headers to x, kept between 0 and the hidden width. */
    private void scrollColumnsTo(int x) {
        int hidden = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View move = moveLayout(getChildAt(i));
            if (move instanceof ViewGroup && ((ViewGroup) move).getChildCount() > 0) {
                // The columns run on past the row's right edge: the last one's right is their width.
                ViewGroup columns = (ViewGroup) move;
                hidden = Math.max(hidden, move.getLeft() + columns.getChildAt(columns.getChildCount() - 1).getRight() - getWidth());
            }
        }
        int target = Math.max(0, Math.min(x, hidden));
        if (target == offset) {
            return;
        }
        offset = target;
        for (int i = 0; i < getChildCount(); i++) {
            scrollRow(getChildAt(i));
        }
        if (titleRight != null) {
            titleRight.scrollTo(offset, 0);
        }
        if (scrollStateChangeListener != null) {
            scrollStateChangeListener.onHorizontalScrolled(offset, 0);
        }
    }

    private void scrollRow(View row) {
        View move = moveLayout(row);
        if (move != null) {
            move.scrollTo(offset, 0);
        }
    }

    @Nullable
    private View moveLayout(View row) {
        Adapter adapter = getInnerAdapter();
        if (!(adapter instanceof CommonAdapter)) {
            return null;
        }
        return row.findViewById(((CommonAdapter<?>) adapter).getMoveLayoutId());
    }
}
