package windinfo.android.bussiness.limitupseizeup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The limit-up tracker's filter bar at the bottom of its page (bottom_filter of
 * FragmentLimitUpSeizeBinding): its filter views are its children, side by side.
 */
public class LimitUpFilterView extends LinearLayout {
    public LimitUpFilterView(Context context) {
        this(context, null);
    }

    public LimitUpFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
