/*
 * A ListView that measures its height as tall as all its rows, so an enclosing scrolling container
 * can do the scrolling instead of the list itself.
 */
package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.selmetix.log.log1.Logger;

public class WFCNoScrollListView extends ListView {
    private static final String LOG_TAG = "com.lorletec.wfcinfo.view.WFCNoScrollListView";

    public WFCNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WFCNoScrollListView(Context context) {
        super(context);
    }

    public WFCNoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Let the list take its full content height so it does not scroll on its own
            int expandSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
            // bits store the mode; with AT_MOST the list measures every row.
            super.onMeasure(widthMeasureSpec, expandSpec);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }
}
