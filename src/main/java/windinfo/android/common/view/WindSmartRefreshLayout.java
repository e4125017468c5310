package windinfo.android.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The app's pull-to-refresh layout (the refresh library's SmartRefreshLayout). */
public class WindSmartRefreshLayout extends SmartRefreshLayout {
    public WindSmartRefreshLayout(Context context) {
        super(context);
    }

    public WindSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
