package com.selmetix.base.config.systempopserver;

import android.view.ViewGroup;

/**
 * A screen that can show the system pop-ups: they are put over its body view.
 */
public interface SystemPopHost {
    ViewGroup getMainBodyView();
}
