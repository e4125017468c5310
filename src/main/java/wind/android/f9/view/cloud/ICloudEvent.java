package wind.android.f9.view.cloud;

/**
 * 云端视图的事件响应：筛选变化及云端命令
 */
public interface ICloudEvent {
    void onFilterEvent(String params);

    void onCloudEvent(String command, String name);
}
