/*
 * Stand-in for SmartRefreshLayout's RefreshHeader (pull-to-refresh library, in the shrunk form this
 * app uses, which no registry serves): a header view that the refresh layout tells of its pull
 * (n), its release (o, m), the end of a refresh (i, the time its finish shows) and its states (g).
 */
package a5;

import android.view.View;

import b5.b_2;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface d_2 {
    View getView();

    b_2 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void h(e_2 kernel, int height, int maxDragHeight);

    void n(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void o(f_2 refreshLayout, int height, int maxDragHeight);

    void m(f_2 refreshLayout, int height, int maxDragHeight);

    int i(f_2 refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void g(f_2 refreshLayout, RefreshState oldState, RefreshState newState);
}
