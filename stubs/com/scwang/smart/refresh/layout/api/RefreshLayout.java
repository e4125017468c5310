/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (pull-to-refresh library, which no
 * registry serves in the form this app uses): the layout as its header and listeners see it.
 */
package com.scwang.smart.refresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    /** The layout itself. */
    ViewGroup getLayout();
}
