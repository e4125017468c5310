/*
 * Stand-in for the pull-to-refresh library's state listener (SmartRefreshLayout, in the shrunk
 * form this app names it by, which no registry serves): told of each change of the layout's state.
 */
package refreshlistener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import refreshapi.FinanceDataHolder;

public interface RefreshStateListener {
    void onStateChanged(@NonNull FinanceDataHolder refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
