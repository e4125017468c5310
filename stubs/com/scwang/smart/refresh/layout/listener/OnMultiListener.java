/*
 * Stand-in for the pull-to-refresh library's multi-purpose listener (SmartRefreshLayout, which no
 * registry serves in the form this app uses), of which the app hears only the state: told of each
 * change of the layout's state.
 */
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface OnMultiListener {
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
