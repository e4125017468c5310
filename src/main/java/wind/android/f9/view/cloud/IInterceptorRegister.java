package wind.android.f9.view.cloud;

/**
 * 数据来源视图：登记要收到其数据的拦截者
 */
public interface IInterceptorRegister {
    void registerInterceptor(ICloudDataInterceptor interceptor);
}
