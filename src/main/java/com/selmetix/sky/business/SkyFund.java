package com.selmetix.sky.business;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.concurrent.atomic.AtomicInteger;

import app.config.ThreadUtil;

/**
 * Data queries on the main (sky) connection: report, matrix, WSS and EDB commands, whose rows come
 * back to the listener in a skydata.SkyResult. The callers use several names for the one request;
 * all of them go through send. A request needs an open session; this build has no login server,
 * so each request is answered on the main thread with OnSkyError(NO_SESSION, serialNum). Every call
 * returns the request's serial number.
 */
public class SkyFund {
    public static final int NO_SESSION = -1;
    private static final AtomicInteger SERIAL = new AtomicInteger();

    public static int request(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int request(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int request(String command, String extra, int queryId, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestReport(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestReportEx(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int queryReport(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int query(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int query(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int query(int userId, String sessionId, String server, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener, String command) {
        return send(command, info, listener);
    }

    /** An EDB data query for the items (indicator code, type and date range) on server. */
    public static int query(int userId, String sessionId, String server, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener, edb.EdbRequestItem... items) {
        return send(server, info, listener);
    }

    public static int queryRaw(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int queryEdbData(String loginName, int userId, String server, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener, edb.EdbRequestItem... items) {
        return send(server, info, listener);
    }

    public static int requestData(AuthData user, AuthData session, String server, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener, Object params) {
        return send(server, info, listener);
    }

    public static int sendQuery(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int sendRequest(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int sendRequest(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int sendRequest(String command, String extra, int queryId, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int sendReportRequest(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int sendReportRequestWithTimeout(int timeout, String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int sendMidRequest(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int sendCommand(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestMatrix(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestMatrixEx(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestWithParam(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestWithParams(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestCompanyInfo(String name, String extra, String code, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(code, info, listener);
    }

    public static int requestByLink(String link, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(link, info, listener);
    }

    public static int requestFund(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestDirect(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestBytes(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int u(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    private static int send(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        int serialNum = SERIAL.incrementAndGet();
        if (SkyProcessor.getInstance().getSession() == null) {
            LogHelper.w("SkyFund", (info == null ? "" : info.getDescription()) + " " + command + ": no session");
            if (listener != null) {
                ThreadUtil.post(() -> listener.OnSkyError(NO_SESSION, serialNum));
            }
        }
        return serialNum;
    }
}
