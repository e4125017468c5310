package ui.loopviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import ui.bell.ViewPagerAdapter;

/**
 * A ViewPager over a ViewPagerAdapter, whose pages' data it sets and reads (setData, getData).
 * With the infinite loop on, swiping on past the last page goes back to the first.
 */
public class LoopViewPager extends ViewPager {
    private boolean infiniteLoop = true;
    private float downX;
    private final int touchSlop;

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

    /** Shows one page per entry of list. */
    public void setData(List<Object> list) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof ViewPagerAdapter) {
            ((ViewPagerAdapter) adapter).setList(list);
        }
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
}
