/*
 * Wraps a singleton native client to connect and authenticate with a server and to run queries and
 * subscriptions keyed by caller serial numbers. setIpPort must come first: it initialises the
 * client once, stores address, port, session and the single callback, then runs checkStatus, which
 * tries connect-and-authenticate, then reconnect, then session authentication. Requests made while
 * not connected are queued in inCache and replayed once a connect or a re-auth event reports
 * success. Each accepted request is tracked in costTimeMap under the client's id, so responses
 * from the event listener or the query callback can be mapped back to serial number, query text
 * and timing before being parsed off-thread and handed to the callback. Connection events update
 * status and conStatus and may schedule a fresh connect attempt.
 */
package com.selmetix.cosmos.api;

import callback.RequestCallback;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.selmetix.cosmos.model.CosmosInCache;
import com.selmetix.cosmos.model.CosmosInnerCostTime;
import com.selmetix.cosmos.parser.ParserUtil;
import com.selmetix.cosmos.tbapi2.CosmosClientStat;
import com.selmetix.cosmos.tbapi2.ICosmosClient;
import com.selmetix.cosmos.tbapi2.IEventListener;
import com.selmetix.cosmos.tbapi2.ITableFrame;
import com.selmetix.log.log2.WLog2;

import debug.Bridge;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import app.config.ThreadUtil;
import app.config.NumberUtils3;

import result.QueryResult2;

import common.AutoDisposer;

import common.TaskScheduler;

public class CosmosInnerApi {
    private static final String TAG = "CosmosInnerApi";

    private static CosmosInnerApi api = null;

    /**
     * Values of status; CONNECTED is also the success code returned by the connect calls, so
     * notifyCosmosStatus compares a return code against it directly.
     */
    private final static int CONNECTED = 0;
    private final static int DISCONNECTED = -1;
    private final static int INIT = -2;
    private final static int CONNECT_ING = -3;

    /**
     * Connection event codes delivered to onConEvent and stored in conStatus; checkStatus also
     * receives some of them as its level argument.
     */
    private final static int CON_RECONNECT_FAILED = 2;
    private final static int CON_RE_AUTH_SUCCEED = 3;
    private final static int CON_RE_AUTH_FAILED = 4;
    private final static int CON_DISCONNECTED = 5;

    /**
     * Event code 1 means the client is reconnecting by itself, which makes checkStatus wait
     * instead of starting its own connect.
     */
    private final static int CON_DISCONNECT_NO_RECONN = 0;
    private final static int CON_DISCONNECTED_TRY_RECONN = 1;

    private final static int DUPLICATED_CONN = 8193;   //重复连接
    private final static int RECON_SUC_AUTH_FAIL = 8198;  //重连成功，重新授权失败

    /**
     * Requests made while checkStatus reported no connection; replayed in insertion order and then
     * emptied by sendRequestCache.
     */
    private final List<CosmosInCache> inCache = new ArrayList<>();  //请求会话缓存

    /**
     * INIT until the first checkStatus attempt, CONNECT_ING while a synchronous connect chain
     * runs, then CONNECTED or DISCONNECTED; only CONNECTED counts as connected.
     */
    private int status = INIT;
    private String address = "";
    private int port = 0;
    private String sessionId = "";
    /**
     * Last connection event code from the client, or CONNECTED after a successful checkStatus;
     * CON_DISCONNECTED_TRY_RECONN here makes checkStatus defer to the client's own reconnect.
     */
    private int conStatus = INIT;

    /**
     * Lazily creates the single instance; every caller shares its connection state, request cache,
     * tracking map and callback.
     */
    public static CosmosInnerApi getInstance() {
        if (api == null) {
            api = new CosmosInnerApi();
        }
        return api;
    }

    /**
     * Key is the subscription or query id returned by the client; subscription entries stay until
     * unsubscribe or error, query entries are dropped after their one response.
     */
    private final Map<Long, CosmosInnerCostTime> costTimeMap = new HashMap<>();  //id，cosmos的请求耗时统计
    /**
     * Single receiver of results, errors and connection events; replaced by each setIpPort call
     * that gets past the session check.
     */
    private RequestCallback<QueryResult2> commCallBack;
    /**
     * Set to 1, 2 or 3 by checkStatus and its fallbacks to record how many connect steps ran in
     * the last attempt.
     */
    private int connectCount = 0;  //自动重连次数

    /**
     * Returns the entry for id, creating and storing an empty one when absent, so callers can
     * always write into the result.
     */
    private CosmosInnerCostTime getCostTime(long id) {
        CosmosInnerCostTime costTime = costTimeMap.get(id);
        if (costTime == null) {
            costTime = new CosmosInnerCostTime();
            costTimeMap.put(id, costTime);
        }
        return costTime;
    }

    /**
     * Linear scan for the entry carrying serialNum; returns the first match in HashMap iteration
     * order, or 0 when no entry has it, which modify treats as unknown.
     */
    private long getIdBySerial(int serialNum) {
        Iterator<Entry<Long, CosmosInnerCostTime>> iterator = costTimeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, CosmosInnerCostTime> next = iterator.next();
            CosmosInnerCostTime innerCostTime = next.getValue();
            if (innerCostTime.serialNum == serialNum) {
                return next.getKey();
            }
        }
        return 0L;
    }

    private CosmosInnerApi() {
    }

    /**
     * type is 1 for a query response and 0 for a subscription push. The response time is stamped
     * on the calling thread before parsing, so it excludes parse time; getCostTime also creates an
     * entry if none exists.
     */
    private void onCosmosSuccess(final int type, final long cosmosId, final ITableFrame iTableFrame) {
        CosmosInnerCostTime costTime = getCostTime(cosmosId);
        costTime.responseTime = System.currentTimeMillis();

        // Parsing and the callback run on the ThreadUtil executor, so onSuccess is not called on
        // the thread that delivered the frame.
        ThreadUtil.execute(() -> {
            long parserStartTime = System.currentTimeMillis();
            QueryResult2 queryResult = ParserUtil.parserCosmosRsp(iTableFrame);
            long parserEndTime = System.currentTimeMillis();
            queryResult.extras.put("parserStartTime", parserStartTime);
            queryResult.extras.put("parserEndTime", parserEndTime);
            queryResult.cosmosId = cosmosId;
            // Looked up again inside the task; when the entry is gone by then, the result is only
            // logged and never delivered.
            CosmosInnerCostTime costTime1 = costTimeMap.get(cosmosId);
            if (costTime1 != null) {
                queryResult.wql = costTime1.wql;
                queryResult.serialNum = costTime1.serialNum;

                queryResult.extras.put("requestTime", costTime1.requestTime);
                queryResult.extras.put("responseTime", costTime1.responseTime);
                if (commCallBack != null) {
                    commCallBack.onSuccess(queryResult);
                }

                // Only query entries are removed: a query gets one response, while a subscription
                // keeps receiving pushes under the same id.
                if (type == 1) {
                    costTimeMap.remove(queryResult.cosmosId);
                }
            } else {
                AutoDisposer.error(TAG + " onSuccess", "serialNum:undefined");
            }
        });
    }

    /**
     * Any error, query or subscription, removes the tracking entry, so later pushes or modify
     * calls for that serial number no longer find it.
     */
    private void onCosmosError(final int type, final long cosmosId, final int errorCode) {
        CosmosInnerCostTime costTime1 = costTimeMap.get(cosmosId);
        if (costTime1 != null) {
            AutoDisposer.error(TAG + " onCosmosError", "serialNum:" + costTime1.serialNum, "errCode:" + errorCode, "wql:" + costTime1.wql);
            if (commCallBack != null) {
                commCallBack.onError(costTime1.serialNum, errorCode);
            }
            costTimeMap.remove(cosmosId);
        } else {
            AutoDisposer.error(TAG + " onCosmosError", "serialNum:undefined", "cosmosId:" + cosmosId, "type:" + type, "errCode:" + errorCode);
        }
    }

    /**
     * Receives connection events and subscription pushes from the client; service events are
     * ignored.
     */
    private final IEventListener mEventListener = new IEventListener() {
        public void onConEvent(int status, String strMsg) {
            notifyCosmosConEvent(status);
        }

        public void onSvcEvent(String strSvc, int nSvcType, long[] IDS, long[] IDS2) {
        }

        public void onSubMessage(long subid, int errorCode, String errorHint, ITableFrame msg) throws IOException {
            // A push counts as success only with error code 0 and a frame; otherwise it is
            // reported as an error for the subscription id.
            if (errorCode == 0 && msg != null) {
                onCosmosSuccess(0, subid, msg);
            } else {
                onCosmosError(0, subid, errorCode);
            }
        }
    };

    /**
     * Reports a failure that happened before the client accepted a request, so there is no client
     * id to look up; type is not used here.
     */
    private void onCosmosInnerError(final int type, final int serialNum, final int errorCode) {
        if (commCallBack != null) {
            commCallBack.onError(serialNum, errorCode);
        }
    }

    /**
     * param is the user data given to Query, serialNum followed by "##"; e.g. "42##" splits to
     * ["42"], and serial 42 is mapped back to its query id through costTimeMap. Responses with a
     * null param are dropped.
     */
    private final ICosmosClient.IOnQueryCallback mOnQueryCallback = (msg, param, result, errcode, errmsg) -> {
        if (param != null) {
            String[] postId = param.toString().split("##");
            long cosmosId = getIdBySerial(NumberUtils3.toInt(postId[0]));
            if (result && msg != null) {
                onCosmosSuccess(1, cosmosId, msg);
            } else {
                onCosmosError(1, cosmosId, errcode);
            }
        }
    };

    public void setIpPort(String address, int port, String sessionId, RequestCallback<QueryResult2> callBack) {
        // An empty sessionId returns before anything is stored, so the previous address, session
        // and callback stay in effect.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        // address is empty only until the first accepted call, so the client is initialised once
        // with the listener and log directory; log level and debug info are set only when Init
        // returns 0.
        if (TextUtils.isEmpty(this.address)) {
            int i = ICosmosClient.getInstance().Init(mEventListener, getPath());
            if (i == 0) {
                ICosmosClient.getInstance().SetLogLevel(2);
                ICosmosClient.getInstance().EnableDebugInfo(false);
            }
        }
        // Level passed to checkStatus: 0 on the first attempt, 1 when address or port changed, 2
        // when only the session changed, 3 when nothing changed. Only 3 equals
        // CON_RE_AUTH_SUCCEED, which lets checkStatus skip reconnecting when already connected;
        // e.g. repeating identical arguments while connected only replaces the callback.
        int level = 0;
        if (status != INIT) {  //非初始状态
            // Evaluated as (this.address not null and address differs) or port differs.
            if (this.address != null && !this.address.equals(address) || this.port != port) {
                //地址变更了
                level = 1;
            } else if (!this.sessionId.equals(sessionId)) {
                level = 2;
            } else {
                level = 3;
            }
        }
        // Written before checkStatus because it reads these fields for the connect calls.
        this.address = address;
        this.port = port;
        this.sessionId = sessionId;
        this.commCallBack = callBack;

        AutoDisposer.info(TAG + " 设置地址", address, port, "level:" + level);

        checkStatus(level);
    }

    /**
     * 不重置数据，不主动断开链接
     */
    public void resumeServer() {
        // Posted with level 3: connects only when not already connected, and clears neither
        // tracked requests nor the cache.
        TaskScheduler.post(() -> checkStatus(CON_RE_AUTH_SUCCEED));
    }

    /**
     * Returns true only when connected on return. Runs the connect chain synchronously on the
     * calling thread, so request methods called while disconnected block until it finishes.
     */
    private boolean checkStatus(int level) {
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(sessionId)) {
            AutoDisposer.info(TAG + " checkStatus", "地址未初始化");
            return false;
        }
        // While the client reports it is reconnecting by itself, wait 500 ms; if still not
        // connected, retry with CON_RE_AUTH_FAILED, the one level that bypasses this wait, forcing
        // a full connect.
        if (conStatus == CON_DISCONNECTED_TRY_RECONN && level != CON_RE_AUTH_FAILED) {
            //正在重连中
            AutoDisposer.info(TAG + " checkStatus", "so正在重连，等待");
            TaskScheduler.postDelayed(() -> {
                if (!isConnected()) {
                    AutoDisposer.info(TAG + " checkStatus", "0.5s仍未连上，强制重连");
                    checkStatus(CON_RE_AUTH_FAILED);
                }
            }, 500);
            return false;
        } else {
            //可以重新登录
            if (level == CON_RE_AUTH_SUCCEED && isConnected()) {
                return true;
            }
            // Keeps a second chain from starting while one is running, e.g. from a delayed retry.
            if (status == CONNECT_ING) {
                AutoDisposer.info(TAG + " checkStatus 正在连接中 status=CONNECT_ING");
                return false;
            }

            status = CONNECT_ING;
            AutoDisposer.info(TAG + " checkStatus connectAndAuthn 开始");

            long start = System.currentTimeMillis();
            // Fallback chain: ConnectAndAuth, then Reconnect, then AuthSession, each tried only if
            // the previous one returned nonzero; the last code decides the result. E.g.
            // ConnectAndAuth fails and Reconnect succeeds: code is 0 and connectCount is 2.
            int code = ICosmosClient.getInstance().ConnectAndAuth(address, port, sessionId, false);
            connectCount = 1;
            AutoDisposer.info(TAG + " checkStatus", "connectAndAuthn so:", "code:" + code, ICosmosClient.getInstance().GetErrorCodeString(code));
            if (code != 0) {
                code = level1Reconnect();
            }

            long end = System.currentTimeMillis();
            // Covers every step tried, and is reported together with connectCount before the new
            // status is applied.
            int costTime = (int) (end - start);

            if (commCallBack != null) {
                commCallBack.notifyCosmosConnect(costTime, connectCount);
            }
            notifyCosmosStatus(code);
            return code == 0;
        }
    }

    /**
     * Second step; on failure it returns AuthSession's code instead of its own.
     */
    private int level1Reconnect() {
        AutoDisposer.info(TAG + " checkStatus reconnect 开始");
        int code1 = ICosmosClient.getInstance().Reconnect(sessionId, address, port);
        connectCount = 2;
        AutoDisposer.info(TAG + " checkStatus", "reconnect so:", "code:" + code1, ICosmosClient.getInstance().GetErrorCodeString(code1));
        if (code1 != 0) {
            //触发2级重连
            return level2AuthSession();
        }
        return code1;
    }

    /**
     * Last step: re-authenticates the session without reconnecting; its code is final.
     */
    private int level2AuthSession() {
        AutoDisposer.info(TAG + " checkStatus authSession 开始");
        int code = ICosmosClient.getInstance().AuthSession(sessionId, false);
        connectCount = 3;
        AutoDisposer.info(TAG + " checkStatus", "authSession so:", "code:" + code, ICosmosClient.getInstance().GetErrorCodeString(code));
        return code;
    }

    /**
     * Replays cached requests with isAuto false so they go straight to the client without another
     * status check; this also keeps them from being appended to inCache while it is being
     * iterated. The list is cleared afterwards, so no entry is re-queued.
     */
    private void sendRequestCache() {
        for (CosmosInCache in : inCache) {
            switch (in.type) {
                case QUERY:
                    query(in.wql, in.serialNum, false);
                    break;
                case MODIFY:
                    modify(in.wql, in.serialNum, false);
                    break;
                case UNSUB:
                    unSub(in.serialNum, false);
                    break;
                case SUB:
                    sub(in.wql, in.serialNum, false);
                    break;
                default:
                    break;
            }
        }
        inCache.clear();
    }

    /**
     * Applies a checkStatus result. Success also sets conStatus to CONNECTED, clearing a pending
     * CON_DISCONNECTED_TRY_RECONN so later checks do not wait; the callback and the cache replay
     * are posted via TaskScheduler.
     */
    private void notifyCosmosStatus(int code) {
        if (code == CONNECTED) {
            conStatus = CONNECTED;
            status = CONNECTED;
            AutoDisposer.info(TAG + " notifyCosmosStatus", "连接成功");
            TaskScheduler.post(() -> {
                if (commCallBack != null) {
                    commCallBack.notifyCosmosConEvent(CONNECTED);
                }
                sendRequestCache();
            });
        } else {
            // Any nonzero code disconnects the client before status becomes DISCONNECTED, so the
            // next checkStatus starts from a closed connection.
            ICosmosClient.getInstance().Disconnect();
            AutoDisposer.error(TAG + " notifyCosmosStatus DISCONNECTED");

            status = DISCONNECTED;
            TaskScheduler.post(() -> {
                if (commCallBack != null) {
                    commCallBack.notifyCosmosConEvent(DISCONNECTED);
                }
            });
        }
    }

    /**
     * Stores the raw event code in conStatus, then maps it: 3 marks connected and replays the
     * cache; 5 marks disconnected without retrying; 0, 2 and 4 mark disconnected and schedule a
     * full connect after 200 ms; 1 marks disconnected and leaves reconnecting to the client.
     */
    private void notifyCosmosConEvent(int status) {
        AutoDisposer.info(TAG + " notifyCosmosConEvent", "重连状态通知", "status:" + getStatusCodeString(status));
        conStatus = status;
        //推送展示
        if (status == CON_RE_AUTH_SUCCEED) {
            this.status = CONNECTED;
            TaskScheduler.post(() -> {
                if (commCallBack != null) {
                    commCallBack.notifyCosmosConEvent(CONNECTED);
                }
                sendRequestCache();
            });
        } else if (status != CON_DISCONNECTED) {
            this.status = DISCONNECTED;
            TaskScheduler.post(() -> {
                if (commCallBack != null) {
                    commCallBack.notifyCosmosConEvent(DISCONNECTED);
                }
            });

            //自动重连时等待结果，否则稍后重新连接
            if (status != CON_DISCONNECTED_TRY_RECONN) {
                // Level 0 never takes the already-connected shortcut, so this runs a new connect
                // chain unless one is in progress or conStatus has since become
                // CON_DISCONNECTED_TRY_RECONN.
                TaskScheduler.postDelayed(() -> checkStatus(CON_DISCONNECT_NO_RECONN), 200);
            }
        } else {
            if (status == CON_DISCONNECTED) {
                this.status = DISCONNECTED;
                TaskScheduler.post(() -> {
                    if (commCallBack != null) {
                        commCallBack.notifyCosmosConEvent(DISCONNECTED);
                    }
                });
            }
        }
    }

    /**
     * 关闭链接
     */
    public void closeServer() {
        // Only asks the client to disconnect, on the scheduler; status and conStatus are not
        // changed here.
        TaskScheduler.post(CosmosInnerApi::closeServerTask);
    }

    private static void closeServerTask() {
        ICosmosClient.getInstance().Disconnect();
    }

    /**
     * Marks the state disconnected without touching the client, so the next request or
     * resumeServer runs the connect chain.
     */
    public void disConnect() {
        this.status = DISCONNECTED;
    }

    public void sub(String wql, int serialNum) {
        sub(wql, serialNum, true);
    }

    /**
     * isAuto true checks the connection first and caches the request when checkStatus fails;
     * replays pass false. A negative id means failure; on success the subscription id is
     * registered so pushes can be matched to serialNum.
     */
    public void sub(String wql, int serialNum, boolean isAuto) {
        if (isAuto && !checkStatus(CON_RE_AUTH_SUCCEED)) {
            //不直接订阅，先进行缓存
            AutoDisposer.error(TAG + " cache sub", "serialNum:" + serialNum, "wql:" + wql);
            inCache.add(new CosmosInCache(wql, serialNum, CosmosInCache.TYPE.SUB, null));
            return;
        }

        long id = ICosmosClient.getInstance().CreateSubscription(wql, false);
        if (soCheckState(id)) {
            CosmosInnerCostTime costTime = getCostTime(id);
            costTime.wql = wql;
            costTime.cosmosId = id;
            costTime.serialNum = serialNum;
            costTime.requestTime = System.currentTimeMillis();

            AutoDisposer.info(TAG + " sub", "serialNum:" + serialNum, "subId:" + id, "wql:" + wql);
        } else {
            AutoDisposer.error(TAG + " sub error", "serialNum:" + serialNum, "subId:" + id, "wql:" + wql);
            // DISCONNECTED (-1) doubles as the error code for a request the client refused.
            onCosmosInnerError(0, serialNum, DISCONNECTED);
        }
    }

    private boolean soCheckState(long subId) {
        return subId >= 0;
    }

    public void unSub(int serialNum) {
        unSub(serialNum, true);
    }

    /**
     * Finds the subscription by serialNum; a successful terminate drops its entry, so modify and
     * later lookups no longer see it.
     */
    public void unSub(int serialNum, boolean isAuto) {
        if (isAuto && !checkStatus(CON_RE_AUTH_SUCCEED)) {
            //不直接订阅，先进行缓存
            AutoDisposer.error(TAG + " cache unsub", "serialNum:" + serialNum);
            inCache.add(new CosmosInCache("", serialNum, CosmosInCache.TYPE.UNSUB, null));
            return;
        }

        long cosmosId = getIdBySerial(serialNum);

        long id = ICosmosClient.getInstance().TerminateSubscription(cosmosId);
        if (soCheckState(id)) {
            costTimeMap.remove(cosmosId);
            AutoDisposer.info(TAG + " unSub", "serialNum:" + serialNum, "subId:" + cosmosId);
        } else {
            AutoDisposer.error(TAG + " unSub error", "serialNum:" + serialNum, "id:" + id);
            onCosmosInnerError(0, serialNum, DISCONNECTED);
        }
    }

    public void query(String wql, int serialNum) {
        query(wql, serialNum, true);
    }

    /**
     * The query id is recorded after Query returns; the response callback maps back through the
     * serialNum carried in the user data, not through this id.
     */
    public void query(String wql, int serialNum, boolean isAuto) {
        if (isAuto && !checkStatus(CON_RE_AUTH_SUCCEED)) {
            //不直接订阅，先进行缓存
            AutoDisposer.error(TAG + " cache query", "serialNum:" + serialNum, "wql:" + wql);
            inCache.add(new CosmosInCache(wql, serialNum, CosmosInCache.TYPE.QUERY, null));
            return;
        }

        long id = ICosmosClient.getInstance().Query(wql, serialNum + "##", mOnQueryCallback, 6, false);
        if (soCheckState(id)) {
            CosmosInnerCostTime costTime = getCostTime(id);
            costTime.wql = wql;
            costTime.cosmosId = id;
            costTime.serialNum = serialNum;
            costTime.requestTime = System.currentTimeMillis();

            AutoDisposer.info(TAG + " query", "serialNum:" + serialNum, "queryId:" + id, "wql:" + wql);
        } else {
            AutoDisposer.error(TAG + " query error", "serialNum:" + serialNum, "queryId:" + id, "wql:" + wql);
            onCosmosInnerError(1, serialNum, DISCONNECTED);
        }
    }

    public void modify(String wql, int serialNum) {
        modify(wql, serialNum, true);
    }

    /**
     * Acts only when serialNum already has an entry; otherwise nothing is sent or reported. On
     * success the original subscription id stays the key, and query text and request time are
     * refreshed.
     */
    public void modify(String wql, int serialNum, boolean isAuto) {
        if (isAuto && !checkStatus(CON_RE_AUTH_SUCCEED)) {
            //不直接订阅，先进行缓存
            AutoDisposer.error(TAG + " cache modify", "serialNum:" + serialNum, "wql:" + wql);
            inCache.add(new CosmosInCache(wql, serialNum, CosmosInCache.TYPE.MODIFY, null));
            return;
        }

        long cosmosId = getIdBySerial(serialNum);
        if (cosmosId > 0) {
            long id = ICosmosClient.getInstance().ModifySubscription(cosmosId, wql);
            if (!soCheckState(id)) {
                AutoDisposer.error(TAG + " modify error", "serialNum:" + serialNum, "id:" + id, "wql:" + wql);
                onCosmosInnerError(0, serialNum, DISCONNECTED);
            } else {
                CosmosInnerCostTime costTime = getCostTime(cosmosId);
                costTime.wql = wql;
                costTime.cosmosId = cosmosId;
                costTime.serialNum = serialNum;
                costTime.requestTime = System.currentTimeMillis();

                AutoDisposer.info(TAG + " modify", "serialNum:" + serialNum, "subId:" + cosmosId, "wql:" + wql);
            }
        }
    }

    /**
     * Returns four strings in order: the status code as text (e.g. "0" when connected, "-3" while
     * connecting), a summary, client statistics and address:port. An exception from the statistics
     * leaves the details partial.
     */
    public List<String> getStatData() {
        StringBuilder msgSb = new StringBuilder("cosmos site info").append("\n");
        msgSb.append("server").append("：").append(address).append(":").append(port).append("\n");
        msgSb.append("status").append("：").append(isConnected() ? "connected" : "disconnect").append("\n");

        StringBuilder detailSb = new StringBuilder();

        try {
            CosmosClientStat statData = ICosmosClient.getInstance().GetStatData();
            detailSb.append("recv_byte").append("：").append(statData.recv_byte).append("\n");
            detailSb.append("recv_pack").append("：").append(statData.recv_pack).append("\n");
            detailSb.append("send_byte").append("：").append(statData.send_byte).append("\n");
            detailSb.append("send_pack").append("：").append(statData.send_pack).append("\n");
            detailSb.append("active_subs").append("：").append(statData.active_subs).append("\n");
            detailSb.append("pause_subs").append("：").append(statData.pause_subs).append("\n");
            detailSb.append("querys").append("：").append(statData.querys).append("\n");
            detailSb.append("c_subs").append("：").append(statData.c_subs).append("\n");
            detailSb.append("m_subs").append("：").append(statData.m_subs).append("\n");
            detailSb.append("as_addr").append("：").append(statData.as_addr).append("\n");
            detailSb.append("con_time").append("：").append(statData.con_time).append("\n");
            detailSb.append("svc_info").append("：").append(statData.svc_info).append("\n");

            // With the debug switch on, also lists the query text of every tracked request.
            if (Bridge.debugSwitch.isEnabled()) {
                detailSb.append("\n");
                Iterator<Entry<Long, CosmosInnerCostTime>> iterator = costTimeMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Long, CosmosInnerCostTime> next = iterator.next();
                    CosmosInnerCostTime innerCostTime = next.getValue();
                    detailSb.append(innerCostTime.wql).append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> list = new ArrayList<>();
        list.add(String.valueOf(status));
        list.add(msgSb.toString());
        list.add(detailSb.toString());
        list.add(address + ":" + port);
        return list;
    }

    private boolean isConnected() {
        return status == CONNECTED;
    }

    /**
     * Log directory for the client: today's log folder plus /Cosmos, created one level deep if
     * missing; returns an empty string when no folder is available or an exception occurs.
     */
    private String getPath() {
        try {
            File dir = WLog2.getTodayDir(Utils.getApp());
            if (dir != null) {
                String path = dir.getPath() + "/Cosmos";

                File destDir = new File(path);
                if (!destDir.exists()) {
                    destDir.mkdir();
                }
                return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Describes connection event codes 0 to 5 for logs; any other code becomes "Unknown:" followed
     * by the code.
     */
    private String getStatusCodeString(int statusCode) {
        String msg = "Unknown:" + statusCode;
        switch (statusCode) {
            case 0:
                msg = "连接断开,且未启用自动重连";
                break;
            case 1:
                msg = "连接断开,正在尝试重连";
                break;
            case 2:
                msg = "重连尝试过指定次数后仍未连上";
                break;
            case 3:
                msg = "重新认证成功";
                break;
            case 4:
                msg = "重新认证失败";
                break;
            case 5:
                msg = "用户主动断开。 同时不启用自动重连";
                break;
            default:
                break;
        }
        return msg;
    }
}
