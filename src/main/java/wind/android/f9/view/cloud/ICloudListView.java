package wind.android.f9.view.cloud;

import android.view.View;

/**
 * 云端布局中的列表视图：其余视图作为它的表头或表尾加入
 */
public interface ICloudListView {
    void setHeader(boolean isHeader, boolean fixedHeader);

    void addHead(View view, boolean isHeader);

    void addFoot(View view);
}
