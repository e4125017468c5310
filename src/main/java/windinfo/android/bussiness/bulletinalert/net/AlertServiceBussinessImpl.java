package windinfo.android.bussiness.bulletinalert.net;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.model.Error;
import com.selmetix.sky.protocol.model.IntegerToken;
import com.selmetix.sky.protocol.model.Token;
import com.selmetix.sky.protocol.model.request.RequestSkyData;
import com.selmetix.sky.protocol.processor.BaseBo;

import java.util.Arrays;
import java.util.List;

import skylistener.SkyReceiver;
import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;

/**
 * Sends the alert subscriptions over the main (sky) connection. A successful reply is also
 * recorded in AlertDataManager, so isSubscribed and getSubscribeId follow it.
 * The first commit names no app class or command ids for the alert service; the ones below are
 * this build's.
 */
public class AlertServiceBussinessImpl extends BaseBo implements AlertServiceBussiness {
    static final int APP_CLASS = 1360;
    static final int CMD_ADD_EDB_SUBSCRIBE = 1;
    static final int CMD_DELETE_SUBSCRIBES = 2;

    public AlertServiceBussinessImpl(BaseHandle handle) {
        super(handle);
    }

    @Override
    public IntegerToken addEdbAlertSubscribe(int userId, final String code, final BaseRequestObjectListener listener) {
        BaseRequestObjectListener<AddEdbSubResponse> recorder = new BaseRequestObjectListener<AddEdbSubResponse>() {
            @SuppressWarnings("unchecked")
            @Override
            public void render(AddEdbSubResponse response) {
                if (response != null && response.getRet()) {
                    AlertDataManager.getInstance().putSubscribe(code, response.getId());
                }
                if (listener != null) {
                    listener.render(response);
                }
            }

            @Override
            public void onError(Error e, Token token, BaseHandle handle, Object errorData) {
                if (listener != null) {
                    listener.onError(e, token, handle, errorData);
                }
            }
        };
        return send(CMD_ADD_EDB_SUBSCRIBE, Arrays.asList(userId, code), "EDB提醒订阅",
                new DefaultSkyCallbackHandler<AddEdbSubResponse>(recorder, AddEdbSubResponse.class) {
                });
    }

    @Override
    public IntegerToken deleteSubscribes(final int subscribeId, final BaseRequestObjectListener listener) {
        BaseRequestObjectListener<ModifySubResponse> recorder = new BaseRequestObjectListener<ModifySubResponse>() {
            @SuppressWarnings("unchecked")
            @Override
            public void render(ModifySubResponse response) {
                if (response != null && response.getRet()) {
                    AlertDataManager.getInstance().removeSubscribe(subscribeId);
                }
                if (listener != null) {
                    listener.render(response);
                }
            }

            @Override
            public void onError(Error e, Token token, BaseHandle handle, Object errorData) {
                if (listener != null) {
                    listener.onError(e, token, handle, errorData);
                }
            }
        };
        return send(CMD_DELETE_SUBSCRIBES, Arrays.asList(subscribeId), "删除提醒订阅",
                new DefaultSkyCallbackHandler<ModifySubResponse>(recorder, ModifySubResponse.class) {
                });
    }

    private IntegerToken send(final int commandId, final List<?> params, final String description,
                              final SkyReceiver<?> receiver) {
        return dealSkyOperation(new RequestSkyData() {
            @Override
            public int getAppClass() {
                return APP_CLASS;
            }

            @Override
            public int getCommandId() {
                return commandId;
            }

            @Override
            public List<?> reqeustData() {
                return params;
            }

            @Override
            public SkyReceiver getListener() {
                return receiver;
            }

            @Override
            public SkyLogInfo getSkylog() {
                return new SkyLogInfo(description);
            }
        });
    }
}
