/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (pull-to-refresh library that no registry
 * serves): what its listeners are handed and what the screens call to end a refresh or a load.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
