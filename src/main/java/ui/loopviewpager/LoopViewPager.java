package ui.loopviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import ui.bell.ViewPagerAdapter;

/**
 * A ViewPager over a ViewPagerAdapter, whose pages' data it sets and reads (setData, getData).
 * With the infinite loop on, swiping on past the last page goes back to the first. setAutoScroll
 * turns the pages by themselves every given interval (the last page is followed by the first)
 * until disableAutoScroll. setIndicatorVisibility shows a dot a page along the bottom.
 */
public class LoopViewPager extends ViewPager {
    private boolean infiniteLoop = true;
    private float downX;
    private final int touchSlop;
    private int autoScrollInterval;
    private boolean indicatorVisible;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            if (autoScrollInterval > 0) {
                postDelayed(this, autoScrollInterval);
            }
        }
    };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    /** The pages' data; null while the adapter is not a ViewPagerAdapter. */
    public List<Object> getData() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof ViewPagerAdapter ? ((ViewPagerAdapter) adapter).getList() : null;
    }

    /** Shows one page per entry of list (the entries the adapter makes its pages of, e.g. views). */
    @SuppressWarnings("unchecked")
    public void setData(List<?> list) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof ViewPagerAdapter) {
            ((ViewPagerAdapter) adapter).setList((List<Object>) list);
        }
    }

    /**
     * Shows (View.VISIBLE) or hides (GONE, the default) the page indicator: a dot a page along the
     * bottom, the current page's filled.
     */
    public void setIndicatorVisibility(int visibility) {
        indicatorVisible = visibility == VISIBLE;
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (!indicatorVisible || count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float step = 4 * radius;
        float x = getScrollX() + (getWidth() - step * (count - 1)) / 2f;
        float y = getHeight() - 2 * radius;
        for (int i = 0; i < count; i++) {
            indicatorPaint.setColor(i == getCurrentItem() ? Color.GRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * step, y, radius, indicatorPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && infiniteLoop && getAdapter() != null) {
            int last = getAdapter().getCount() - 1;
            if (last > 0 && getCurrentItem() == last && downX - ev.getX() > touchSlop) {
                boolean handled = super.onTouchEvent(ev);
                setCurrentItem(0, false);
                return handled;
            }
        }
        return super.onTouchEvent(ev);
    }

    /** Turns to the next page every intervalMillis milliseconds, until disableAutoScroll. */
    public void setAutoScroll(int intervalMillis) {
        removeCallbacks(autoScroll);
        autoScrollInterval = intervalMillis;
        if (intervalMillis > 0) {
            postDelayed(autoScroll, intervalMillis);
        }
    }

    /** Stops turning the pages by themselves. */
    public void disableAutoScroll() {
        autoScrollInterval = 0;
        removeCallbacks(autoScroll);
    }

    /** Redraws the pages from their data. */
    public void notifyDataSetChanged() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(autoScroll);
        if (autoScrollInterval > 0) {
            postDelayed(autoScroll, autoScrollInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
