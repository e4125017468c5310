package wind.android.f9.view.cloud;

import java.util.List;

/**
 * 拦截另一个视图取回的表格数据（每行一个字符串列表）
 */
public interface ICloudDataInterceptor {
    void onDataBack(List<List<String>> data);
}
