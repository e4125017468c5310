package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.selmetix.log.log1.Logger;

/**
 * A grid measured to its full content height, for placing inside a scrolling parent.
 */
public class OtherGridView extends GridView {
    private static final String LOG_TAG = "com.lorletec.wfcinfo.view.OtherGridView";

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Let the grid take its full content height so it does not scroll on its own
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            // MAX_VALUE >> 2 is the largest size that fits in the 30 size bits of a MeasureSpec.
            // The top two bits hold the mode.
            super.onMeasure(widthMeasureSpec, expandSpec);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }
}
