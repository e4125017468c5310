package wind.android.f9.view.cloud;

/**
 * 发出事件的视图：登记响应其事件的视图
 */
public interface ICloudEventRegister {
    void registerEvent(ICloudEvent event);
}
