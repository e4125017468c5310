package com.selmetix.sky.protocol.processor;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.SkyTcpConnection;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequest;
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.interf.IBaseBo;
import com.selmetix.sky.protocol.model.Error;
import com.selmetix.sky.protocol.model.IntegerToken;
import com.selmetix.sky.protocol.model.request.RequestSkyData;
import com.selmetix.sky.protocol.model.util.SkySerialUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import app.config.ThreadUtil;
import skylistener.SkyMessageListener;
import skylistener.SkyReceiver;

/**
 * The base of the business objects of the main (sky) connection. A business object sends its
 * requests through dealSkyOperation: its parameters are written in order (SkySerialUtil.write)
 * as the body of a packet for its app class and command, which SkyProcessor sends on the
 * session's connection. The reply goes to the request's receiver; without a session the request
 * ends at once with the error NO_SESSION, which its listener hears on the main thread.
 */
public class BaseBo implements IBaseBo {
    /** The error a request ends with when no session is open. */
    public static final int NO_SESSION = SkyProcessor.NO_SESSION;
    /** How long a request waits for its reply unless it says otherwise. */
    public static final int DEFAULT_TIMEOUT = 10000;

    protected final BaseHandle handle;

    public BaseBo(BaseHandle handle) {
        this.handle = handle;
    }

    public BaseHandle getHandle() {
        return handle;
    }

    public IntegerToken dealSkyOperation(RequestSkyData data) {
        return dealSkyOperation(data, DEFAULT_TIMEOUT);
    }

    /** Sends the request, waiting up to timeoutMillis for its reply; returns its token. */
    public IntegerToken dealSkyOperation(RequestSkyData data, int timeoutMillis) {
        List<?> params = data.reqeustData();
        SkyReceiver<?> receiver = data.getListener();
        if (receiver instanceof DefaultSkyCallbackHandler) {
            ((DefaultSkyCallbackHandler<?>) receiver).bind(handle, params);
        }
        ByteStreamReader body = new ByteStreamReader();
        try {
            if (params != null) {
                for (Object param : params) {
                    SkySerialUtil.write(body, param);
                }
            }
        } catch (IOException e) {
            LogHelper.w("BaseBo", data.getAppClass() + "/" + data.getCommandId() + ": parameters not written: " + e);
            // Nothing is sent; the receiver hears the error instead.
            int serialNum = SkyTcpConnection.nextSerial();
            if (receiver instanceof SkyMessageListener) {
                ((SkyMessageListener) receiver).onSkyError(RequestBundle.REPLY_UNREADABLE, serialNum);
            }
            return new IntegerToken(serialNum);
        }
        SkyRequest request = new SkyRequest(data.getAppClass(), data.getCommandId(), body.toByteArray(), receiver, timeoutMillis);
        return new IntegerToken(SkyProcessor.getInstance().post(request));
    }

    /**
     * Reads a request's reply into T and hands it to the listener's render; an error goes to its
     * onError with the request's token, module and parameters. T is given, or read from the type
     * argument of an anonymous subclass. A reply is read as T itself, as a SkyMessage type that
     * reads its own body, as the server's text (a HugeString) for String, else as the record
     * that SkySerialUtil.read makes of it. The listener hears the reply and an error (the
     * server's code, the time-out or NO_SESSION) on the main thread.
     */
    public static abstract class DefaultSkyCallbackHandler<T> implements SkyReceiver<T>, receiver.SkyReceiver<T>, callback.SkyReceiver<T>,
            SkyMessageListener {
        private final BaseRequestObjectListener<? super T> listener;
        private Class<?> type;
        private BaseHandle handle;
        private Object requestData;

        public DefaultSkyCallbackHandler(BaseRequestObjectListener<? super T> listener) {
            this(listener, null);
        }

        public DefaultSkyCallbackHandler(BaseRequestObjectListener<? super T> listener, Class<T> type) {
            this.listener = listener;
            this.type = type;
            if (this.type == null) {
                Type superType = getClass().getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                    if (argument instanceof Class) {
                        this.type = (Class<?>) argument;
                    }
                }
            }
        }

        void bind(BaseHandle handle, Object requestData) {
            this.handle = handle;
            this.requestData = requestData;
        }

        @SuppressWarnings("unchecked")
        T read(SkyMessage sky) throws Exception {
            if (type == null || type.isInstance(sky)) {
                return (T) sky;
            }
            if (SkyMessage.class.isAssignableFrom(type)) {
                SkyMessage message = (SkyMessage) type.newInstance();
                message.unSerialize(sky.serializedData, sky.length);
                return (T) message;
            }
            if (type == String.class) {
                return (T) SkySerialUtil.readText(sky.serializedData, sky.length);
            }
            return (T) SkySerialUtil.read(new ByteStreamReader(sky.serializedData, 0, sky.length, false), type);
        }

        @Override
        public void onSkyMessageReceive(SkyMessage sky) {
            if (listener == null) {
                return;
            }
            try {
                final T result = read(sky);
                ThreadUtil.post(() -> listener.render(result));
            } catch (Exception e) {
                LogHelper.w("BaseBo", "reply not read: " + e);
                onSkyError(NO_SESSION, sky.skyHeader.serialNum);
            }
        }

        @Override
        public void onSkyError(int errorCode, int serialNum) {
            if (listener != null) {
                ThreadUtil.post(() -> listener.onError(Error.NetDisconnected, new IntegerToken(serialNum), handle, requestData));
            }
        }
    }
}
