package wind.android.f9.view.cloud;

/**
 * 云端视图：接收其布局配置
 */
public interface ICloudViewData {
    void setViewData(CloudXmlModel viewData);
}
