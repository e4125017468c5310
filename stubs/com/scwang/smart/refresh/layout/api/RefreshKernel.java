/*
 * Stand-in for SmartRefreshLayout's RefreshKernel (pull-to-refresh library, which no registry
 * serves in the form this app uses): the layout's side that a header is handed when laid out.
 */
package com.scwang.smart.refresh.layout.api;

public interface RefreshKernel {
}
