package com.selmetix.sky.business;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.concurrent.atomic.AtomicInteger;

import app.config.ThreadUtil;

/**
 * Reads and saves the signed-in user's data, kept on the server under a key. A request needs an
 * open session; this build has no login server, so each request is answered on the main thread
 * with the error NO_SESSION. Both calls return the request's serial number.
 */
public class MyAccount {
    public static final int CMD_GET_USER_DATA = 1;
    public static final int CMD_SAVE_USER_DATA = 2;
    public static final int NO_SESSION = -1;
    private static final AtomicInteger SERIAL = new AtomicInteger();

    public static int GetUserDataRequest(String key, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(CMD_GET_USER_DATA, key, info, listener);
    }

    public static int SaveUserDataRequest(String key, byte[] data, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(CMD_SAVE_USER_DATA, key, info, listener);
    }

    private static int send(int cmdId, String key, SkyLogInfo info, ISkyDataListenerEx listener) {
        int serialNum = SERIAL.incrementAndGet();
        if (SkyProcessor.getInstance().getSession() == null) {
            LogHelper.w("MyAccount", (info == null ? "" : info.getDescription()) + " " + key + ": no session");
            if (listener != null) {
                ThreadUtil.post(() -> listener.OnSkyError(cmdId, NO_SESSION));
            }
        }
        return serialNum;
    }
}
