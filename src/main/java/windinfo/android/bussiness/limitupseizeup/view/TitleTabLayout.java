package windinfo.android.bussiness.limitupseizeup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The limit-up tracker's title tab row (tab_layout of FragmentLimitUpSeizeBinding): its tab views
 * are its children, side by side.
 */
public class TitleTabLayout extends LinearLayout {
    public TitleTabLayout(Context context) {
        this(context, null);
    }

    public TitleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
