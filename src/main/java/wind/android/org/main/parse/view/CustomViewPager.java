package wind.android.org.main.parse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off (setNoCanScroll); pages still change through
 * setCurrentItem.
 */
public class CustomViewPager extends ViewPager {
    private boolean noCanScroll;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoCanScroll(boolean noCanScroll) {
        this.noCanScroll = noCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noCanScroll && super.onTouchEvent(ev);
    }
}
