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

import app.config.JsonUtils2;
import skylistener.SkyReceiver;
import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;

/**
 * Sends the alert subscriptions over the main (sky) connection; the replies are JSON
 * ({"ret":true,"id":12} for an add, {"ret":true} for a delete). A successful reply is also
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
        BaseRequestObjectListener<String> recorder = new BaseRequestObjectListener<String>() {
            @SuppressWarnings("unchecked")
            @Override
            public void render(String reply) {
                AddEdbSubResponse response = read(reply, AddEdbSubResponse.class);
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
                new DefaultSkyCallbackHandler<String>(recorder, String.class) {
                });
    }

    @Override
    public IntegerToken deleteSubscribes(final int subscribeId, final BaseRequestObjectListener listener) {
        BaseRequestObjectListener<String> recorder = new BaseRequestObjectListener<String>() {
            @SuppressWarnings("unchecked")
            @Override
            public void render(String reply) {
                ModifySubResponse response = read(reply, ModifySubResponse.class);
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
                new DefaultSkyCallbackHandler<String>(recorder, String.class) {
                });
    }

    /** The JSON reply read into type; null when there is none or it can't be read. */
    static <T> T read(String reply, Class<T> type) {
        if (reply == null || reply.isEmpty()) {
            return null;
        }
        try {
            return JsonUtils2.fromJson(reply, type);
        } catch (RuntimeException e) {
            return null;
        }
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
