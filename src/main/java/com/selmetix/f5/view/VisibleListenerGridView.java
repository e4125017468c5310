package com.selmetix.f5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the several-stocks chart page (ActivityF5OptMultiplyBinding's gridview): a GridView
 * inflated from that page's layout.
 */
public class VisibleListenerGridView extends GridView {
    public VisibleListenerGridView(Context context) {
        super(context);
    }

    public VisibleListenerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
