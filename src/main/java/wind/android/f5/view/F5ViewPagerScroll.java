package wind.android.f5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import pager.SpeedPagerAdapter;

/**
 * The quote detail screen's pager: a ViewPager over one page per wind code. The listener hears
 * each page that gets selected, and onPageChangeCheck with the page on show whenever the pager
 * settles or gets its codes (the starting page is not "selected" by the pager itself).
 */
public class F5ViewPagerScroll extends FrameLayout {

    /** Hears the pager's page changes. */
    public interface PageSelectedListener {
        void onPageChangeCheck(int currentPosition);

        void onPageSelected(int position, ViewPager viewPager);
    }

    private final ViewPager viewPager;
    private SpeedPagerAdapter adapter;
    private PageSelectedListener listener;

    public F5ViewPagerScroll(Context context) {
        this(context, null);
    }

    public F5ViewPagerScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position, viewPager);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && listener != null) {
                    listener.onPageChangeCheck(viewPager.getCurrentItem());
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(SpeedPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
    }

    public void setPageSelectedListener(PageSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        viewPager.setCurrentItem(position, smoothScroll);
    }

    /** Shows one page per code and turns to position. */
    public void setWindCodes(List<String> windCodes, int position) {
        if (adapter == null) {
            return;
        }
        adapter.setWindCodes(windCodes);
        viewPager.setCurrentItem(position, false);
        if (listener != null) {
            listener.onPageChangeCheck(viewPager.getCurrentItem());
        }
    }
}
