package com.selmetix.sky.protocol.processor;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;

import java.util.concurrent.atomic.AtomicInteger;

import app.config.ThreadUtil;

/**
 * One request on the main (sky) connection, built step by step: the server's app class and
 * command id, the request data, the listener and where it hears the answer. A request needs an
 * open session; this build has no login server, so postRequest answers every request with the
 * error NO_SESSION.
 */
public class RequestBundle<T> {
    public static final int NO_SESSION = -1;
    private static final AtomicInteger SERIAL = new AtomicInteger();

    private int appClass;
    private int commandId;
    private Object[] requestData;
    private IRequestCall<T> listener;
    private SkyLogInfo skyLog;
    private boolean onMainThread = true;
    private boolean listResponse;
    private int resendTimes;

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
     * How many times the request is sent again when its answer does not come (kept with the
     * request; without a session nothing is sent, see postRequest).
     */
    public RequestBundle<T> resend(int times) {
        this.resendTimes = times;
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
        int serialNum = SERIAL.incrementAndGet();
        String name = skyLog == null ? "" : skyLog.getDescription();
        if (SkyProcessor.getInstance().getSession() == null) {
            LogHelper.w("RequestBundle", appClass + "/" + commandId + " " + name + ": no session");
            IRequestCall<T> target = listener;
            if (target != null) {
                Runnable fail = () -> target.error(NO_SESSION, serialNum);
                if (onMainThread) {
                    ThreadUtil.post(fail);
                } else {
                    ThreadUtil.execute(fail);
                }
            }
        }
        return serialNum;
    }
}
