package com.selmetix.sky.protocol.processor;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.interf.IBaseBo;
import com.selmetix.sky.protocol.model.Error;
import com.selmetix.sky.protocol.model.IntegerToken;
import com.selmetix.sky.protocol.model.request.RequestSkyData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.ThreadUtil;
import skylistener.SkyMessageListener;
import skylistener.SkyReceiver;

/**
 * Stand-in for the business-object base of the main (sky) connection's client library. A
 * business object sends its requests through dealSkyOperation. A request needs an open session;
 * this build has no login server (SkyProcessor never opens one), so every request ends at once
 * with the error NO_SESSION, which its listener hears on the main thread.
 */
public class BaseBo implements IBaseBo {
    /** The error a request ends with when no session is open. */
    public static final int NO_SESSION = RequestBundle.NO_SESSION;
    /** How long a request waits for its reply unless it says otherwise. */
    public static final int DEFAULT_TIMEOUT = 10000;

    private static final AtomicInteger SERIAL = new AtomicInteger();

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
        final int serialNum = SERIAL.incrementAndGet();
        List<?> params = data.reqeustData();
        SkyReceiver<?> receiver = data.getListener();
        if (receiver instanceof DefaultSkyCallbackHandler) {
            ((DefaultSkyCallbackHandler<?>) receiver).bind(handle, params);
        }
        if (SkyProcessor.getInstance().getSession() == null) {
            String name = data.getSkylog() == null ? "" : data.getSkylog().getDescription();
            LogHelper.w("BaseBo", data.getAppClass() + "/" + data.getCommandId() + " " + name + ": no session");
            if (receiver instanceof SkyMessageListener) {
                final SkyMessageListener target = (SkyMessageListener) receiver;
                ThreadUtil.post(() -> target.onSkyError(NO_SESSION, serialNum));
            }
        }
        return new IntegerToken(serialNum);
    }

    /**
     * Reads a request's reply into T and hands it to the listener's render; an error goes to its
     * onError with the request's token, module and parameters. T is given, or read from the type
     * argument of an anonymous subclass. A reply is read as T itself, as a SkyMessage type that
     * reads its own body, or as UTF-8 text.
     */
    public static abstract class DefaultSkyCallbackHandler<T> implements SkyReceiver<T>, receiver.SkyReceiver<T>,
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
            if (type == String.class && sky.serializedData != null) {
                return (T) new String(sky.serializedData, 0, sky.length, StandardCharsets.UTF_8);
            }
            return null;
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
                listener.onError(Error.NetDisconnected, new IntegerToken(serialNum), handle, requestData);
            }
        }
    }
}
