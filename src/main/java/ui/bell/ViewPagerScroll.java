package ui.bell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A pager of a ViewPagerAdapter's pages with a row of dots under them (setShowBottom), one per
 * page, the current one marked; the dots are drawn for the black style (circle type 0) or the
 * white one (1). setData hands the pages' data to the adapter and goes to a page; a page that the
 * user picks is reported to the PageSelectedListener.
 */
public class ViewPagerScroll extends FrameLayout {

    public interface PageSelectedListener {
        void onPageSelected(int position, ViewPager pager);
    }

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private ViewPagerAdapter adapter;
    private PageSelectedListener pageSelectedListener;
    private int circleType;

    public ViewPagerScroll(Context context) {
        this(context, null);
    }

    public ViewPagerScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        dots.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(4);
        addView(dots, dotsParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDots();
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(position, viewPager);
                }
            }
        });
    }

    public void setAdapter(ViewPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        buildDots();
    }

    public ViewPagerAdapter getAdapter() {
        return adapter;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setShowBottom(boolean show) {
        dots.setVisibility(show ? VISIBLE : GONE);
    }

    public void setPageSelectedListener(PageSelectedListener listener) {
        pageSelectedListener = listener;
    }

    /** 0: dots for the black style; 1: for the white one. */
    public void setCircleType(int type) {
        circleType = type;
        markDots();
    }

    /** Hands list to the adapter and shows page index. */
    public void setData(List<Object> list, int index) {
        if (adapter != null) {
            adapter.setList(list);
        }
        buildDots();
        viewPager.setCurrentItem(index, false);
        markDots();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
        markDots();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    private void buildDots() {
        dots.removeAllViews();
        int pages = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; pages > 1 && i < pages; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dots.addView(dot, params);
        }
        markDots();
    }

    private void markDots() {
        int current = viewPager.getCurrentItem();
        int on = circleType == 0 ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33);
        int off = Color.GRAY;
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == current ? on : off);
            dots.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
