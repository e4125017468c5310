package com.selmetix.sky.protocol.processor;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.SkyTcpConnection;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequest;
import com.selmetix.sky.protocol.model.util.SkySerialUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import skylistener.SkyMessageListener;
import skylistener.SkyReceiver;

import app.config.ThreadUtil;

/**
 * One request on the main (sky) connection, built step by step: the server's app class and
 * command id, the request data, the listener and where it hears the answer. The request data are
 * written in order (SkySerialUtil.write) as the packet's body; the reply is read as the type
 * argument of the bundle's anonymous subclass (a SkyMessage type by its unSerializeBody, a
 * SkySerialList record by its slots, String as the server's text; a list of them with
 * isListResponse, handed to the listener's call for lists), and handed to the listener's call2
 * with the serial number, or its error code to error: the server's, SkyTcpConnection's time-out
 * or NO_SESSION without a session. A listener whose onReceive answers true has read the reply
 * itself, and it is not read here.
 */
public class RequestBundle<T> {
    public static final int NO_SESSION = SkyProcessor.NO_SESSION;

    private int appClass;
    private int commandId;
    private Object[] requestData;
    private IRequestCall<T> listener;
    private SkyLogInfo skyLog;
    private boolean onMainThread = true;
    private boolean listResponse;
    private int resendTimes;
    private int timeout = TIMEOUT;

    public RequestBundle<T> setAppClass(int appClass) {
        this.appClass = appClass;
        return this;
    }

    public RequestBundle<T> setCommandId(int commandId) {
        this.commandId = commandId;
        return this;
    }

    public RequestBundle<T> setRequestData(Object... requestData) {
        this.requestData = requestData;
        return this;
    }

    public RequestBundle<T> setListener(IRequestCall<T> listener) {
        this.listener = listener;
        return this;
    }

    public RequestBundle<T> setSkyLog(SkyLogInfo skyLog) {
        this.skyLog = skyLog;
        return this;
    }

    /**
     * Whether the reply is a list of records rather than one value.
     */
    public RequestBundle<T> isListResponse(boolean listResponse) {
        this.listResponse = listResponse;
        return this;
    }

    /**
     * How many times the request is sent again when its answer does not come in time.
     */
    public RequestBundle<T> resend(int times) {
        this.resendTimes = times;
        return this;
    }

    /** How long the request waits for its reply, in milliseconds (15 s unless set). */
    public RequestBundle<T> setOutTime(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public RequestBundle<T> setOnMainThread(boolean onMainThread) {
        this.onMainThread = onMainThread;
        return this;
    }

    /**
     * Sends the request and returns its serial number.
     */
    public int postRequest() {
        ByteStreamReader body = new ByteStreamReader();
        try {
            if (requestData != null) {
                writeRequestData(body, requestData);
            }
        } catch (IOException e) {
            LogHelper.w("RequestBundle", appClass + "/" + commandId + ": request data not written: " + e);
            // Nothing is sent; the listener hears the error, as for a reply that does not read.
            int serialNum = SkyTcpConnection.nextSerial();
            new Receiver().onSkyError(REPLY_UNREADABLE, serialNum);
            return serialNum;
        }
        return send(new SkyRequest(appClass, commandId, body.toByteArray(), new Receiver(), timeout), resendTimes);
    }

    /**
     * Sends a request that may go before the login has finished (a check that the login itself
     * waits for). This build's connection is the session's either way, so it is sent as
     * postRequest sends it; without a session its listener hears NO_SESSION.
     */
    public int postRequestBeforeLogin() {
        return postRequest();
    }

    /** Writes the request data in order as the packet's body (each in SkySerialUtil's form). */
    protected void writeRequestData(ByteStreamReader body, Object[] requestData) throws IOException {
        for (Object value : requestData) {
            SkySerialUtil.write(body, value);
        }
    }

    /** How long a request waits for its reply. */
    private static final int TIMEOUT = 15000;

    private int send(SkyRequest request, int resendsLeft) {
        ((Receiver) request.receiver).resendsLeft = resendsLeft;
        ((Receiver) request.receiver).request = request;
        return SkyProcessor.getInstance().post(request);
    }

    private Class<?> replyType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
        }
        return String.class;
    }

    private Object read(Class<?> type, SkyMessage sky) throws Exception {
        if (SkyMessage.class.isAssignableFrom(type)) {
            SkyMessage message = (SkyMessage) type.getDeclaredConstructor().newInstance();
            message.unSerialize(sky.serializedData, sky.length);
            return message;
        }
        if (type == String.class) {
            return SkySerialUtil.readText(sky.serializedData, sky.length);
        }
        return SkySerialUtil.read(new ByteStreamReader(sky.serializedData, 0, sky.length, false), type);
    }

    private void deliver(Runnable task) {
        if (onMainThread) {
            ThreadUtil.post(task);
        } else {
            ThreadUtil.execute(task);
        }
    }

    /** Reads the reply and hands it, or the error, to the listener. */
    private final class Receiver implements SkyReceiver<T>, SkyMessageListener {
        int resendsLeft;
        SkyRequest request;

        @Override
        @SuppressWarnings("unchecked")
        public void onSkyMessageReceive(SkyMessage sky) {
            final IRequestCall<T> target = listener;
            if (target == null) {
                return;
            }
            final int serialNum = sky.skyHeader.serialNum;
            try {
                if (target.onReceive(sky, serialNum, listResponse)) {
                    return;
                }
                Class<?> type = replyType();
                if (listResponse) {
                    ByteStreamReader in = new ByteStreamReader(sky.serializedData, 0, sky.length, false);
                    int count = in.readInt();
                    ArrayList<T> items = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        items.add((T) SkySerialUtil.read(in, type));
                    }
                    deliver(() -> target.call(items));
                    return;
                }
                final T reply = (T) read(type, sky);
                deliver(() -> target.call2(reply, serialNum));
            } catch (Exception e) {
                LogHelper.w("RequestBundle", appClass + "/" + commandId + ": reply not read: " + e);
                deliver(() -> target.error(REPLY_UNREADABLE, serialNum));
            }
        }

        @Override
        public void onSkyError(int errorCode, int serialNum) {
            if (errorCode == SkyTcpConnection.ERROR_TIMEOUT && resendsLeft > 0) {
                send(request, resendsLeft - 1);
                return;
            }
            final IRequestCall<T> target = listener;
            if (target != null) {
                deliver(() -> target.error(errorCode, serialNum));
            }
        }
    }

    /** The error of a reply whose body does not read as the reply type. */
    public static final int REPLY_UNREADABLE = -4;
}
