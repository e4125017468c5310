/*
 * Stand-in for SmartRefreshLayout's OnTwoLevelListener (pull-to-refresh library, which no registry
 * serves in the shrunk form this app uses): asked when the second floor is about to open.
 */
package com.scwang.smart.refresh.header.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnTwoLevelListener {
    /** Returns whether the second floor may open. */
    boolean onTwoLevel(@NonNull RefreshLayout refreshLayout);
}
