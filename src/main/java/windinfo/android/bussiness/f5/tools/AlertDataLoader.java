package windinfo.android.bussiness.f5.tools;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.protocol.listener.DefaultObjectListener;
import com.selmetix.sky.protocol.model.Error;
import com.selmetix.sky.protocol.model.Token;
import com.selmetix.sky.protocol.processor.InterfaceFactory;

import windinfo.android.bussiness.bulletinalert.net.AddEdbSubResponse;
import windinfo.android.bussiness.bulletinalert.net.AlertServiceBussiness;
import windinfo.android.bussiness.bulletinalert.net.AlertServiceBussinessImpl;
import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;

/**
 * Adds a reminder on a security for the quote toolbars' alert buttons: the alert service's
 * subscription of the code (AlertServiceBussiness, which AlertDataManager then records); the
 * callback hears the reply (success with it, or failure).
 */
public final class AlertDataLoader {
    private AlertDataLoader() {
    }

    /** price, news, announcement: the kinds of reminder the toolbar asks for; the service subscribes the code to all it offers. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void loadData(String windCode, boolean price, boolean news, boolean announcement,
                                final AlertDataManager.AlertDataCallback callback) {
        InterfaceFactory.getInterface(AlertServiceBussiness.class, AlertServiceBussinessImpl.class, null)
                .addEdbAlertSubscribe(SkyProcessor.getInstance().getUserId(), windCode, new DefaultObjectListener() {
                    @Override
                    public void render(Object data) {
                        if (callback == null) {
                            return;
                        }
                        if (data instanceof AddEdbSubResponse && ((AddEdbSubResponse) data).getRet()) {
                            callback.onDataInitedSuccess(data);
                        } else {
                            callback.onDataInitedFailed();
                        }
                    }

                    @Override
                    public void onError(Error error, Token token, BaseHandle baseHandle, Object data) {
                        super.onError(error, token, baseHandle, data);
                        if (callback != null) {
                            callback.onDataInitedFailed();
                        }
                    }
                });
    }
}
