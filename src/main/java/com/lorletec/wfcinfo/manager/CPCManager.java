/*
 * Loads and extends the current user's fund list from a web portal through form-encoded HTTP
 * POSTs, each running on its own background thread and reporting through a CPCCallback. The
 * singleton holds the fund list and the latest listener, and the worker threads report to the
 * listener the singleton holds when the reply arrives. The URL builders join a base URL from
 * getBaseUrl with the session id from SkyProcessor, and the connection factories apply the same
 * POST setup to either URL. The fund list is always replaced by a new list rather than changed in
 * place, so a reader holding one reference sees a consistent list.
 */
package com.lorletec.wfcinfo.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorletec.wfcinfo.model.CPCFundInfo;
import com.lorletec.wfcinfo.model.CPCFundInfo1;
import com.lorletec.wfcinfo.model.FundInfo;
import com.selmetix.sky.SkyProcessor;

import app.config.ConfigStore;
import util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CPCManager {
    
    /**
     * Created eagerly; the worker threads reach listener and userFunds through getInstance()
     * rather than through this.
     */
    public static CPCManager instance = new CPCManager();
    /**
     * Each request overwrites this, so a reply goes to whatever listener is set when it arrives,
     * not necessarily the one passed with that request.
     */
    public CPCCallback listener;
    /**
     * Writers assign a whole new list under the singleton's lock; containsWindCode reads it
     * without locking.
     */
    public List<FundInfo> userFunds = new ArrayList<FundInfo>();
    
    /**
     * 获取当前用户基金列表
     */
    public void fetchUserProducts(final CPCCallback listener) {
        try {
            // Set before the thread starts so the worker finds it through getInstance().listener.
            this.listener = listener;
            new Thread(()->{
                try {
                    HttpURLConnection connection = null;
                    try {
                        // The request is a JSON envelope naming the server method with an empty
                        // parameter; encodeRequestBody wraps it as the form field
                        // "data=<url-encoded JSON>".
                        JSONObject object = new JSONObject();
                        object.put("MethodAlias", "WFC_GetUserProduct");
                        object.put("Parameter", "");
                        String jsonString = object.toJSONString();
                        connection = openUnlockConnection();
                        byte[] body = encodeRequestBody(jsonString);
                        // A null body means nothing is written and the POST goes out without a
                        // body.
                        if (body != null) {
                            OutputStream out = connection.getOutputStream();
                            out.write(body);
                        }

                        // getResponseCode sends the request and waits for the status, bounded by
                        // the 10-second timeouts set in openUnlockConnection.
                        int responseCode = connection.getResponseCode();
                        if (HttpURLConnection.HTTP_OK == responseCode) {
                            InputStream inputStream = connection.getInputStream();
                            String content = readStream(inputStream, "UTF-8");
                            // A null parse result is reported below as state -1 with the HTTP
                            // status and "Invalid response".
                            CPCFundInfo info = JSON.parseObject(content, CPCFundInfo.class);
                            // Only State 0 replaces the stored list, and Data may itself be null,
                            // which containsWindCode treats as no funds.
                            if (info != null && info.State == 0) {
                                synchronized (getInstance()) {
                                    getInstance().userFunds = info.Data;
                                }
                            }
                            // The listener receives the server's own State, ErrorCode and
                            // ErrorMessage even when State is non-zero, so callers must check
                            // state before using data.
                            if (getInstance().listener != null) {
                                if (info != null)
                                    getInstance().listener.onUserProductsLoaded(info.State, info.ErrorCode, info.ErrorMessage, info.Data);
                                else
                                    getInstance().listener.onUserProductsLoaded(-1, responseCode, "Invalid response", null);
                            }
                        } else {
                            // A non-200 status gives state -1 with the status as errcode, e.g. 500
                            // yields "Connection failed: 500".
                            String message = new StringBuilder().append("Connection failed: ").append(connection.getResponseCode()).toString();
                            if (getInstance().listener != null) {
                                getInstance().listener.onUserProductsLoaded(-1, responseCode, message, null);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including a NullPointerException when
                        // openUnlockConnection returned null, is reported as state -1, errcode -1
                        // and the exception text.
                        e.printStackTrace();
                        if (getInstance().listener != null) {
                            getInstance().listener.onUserProductsLoaded(-1, -1, e.toString(), null);
                        }
                    } finally {
                        // The connection is still null when opening failed, so it is checked
                        // before disconnecting.
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                } catch (Throwable tr) {
                    // Catches Errors and anything thrown by the callback inside the catch block
                    // above, so nothing escapes the worker thread.
                    com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager$1", tr);
                }
            }).start();
        } catch (Throwable tr) {
            // Only failures to create or start the thread reach here; request failures are handled
            // inside the thread.
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager", tr);
        }
    }
    
    /**
     * Exact, case-sensitive linear match on each fund's WindCode; with a non-empty list a null
     * windCode throws, and the catch turns that into false.
     */
    public boolean containsWindCode(String windCode){
        try {
            // Takes the reference once so a replacement by a worker thread mid-scan does not
            // change which list is walked.
            List<FundInfo> funds = userFunds;
            if(funds != null){
                for(FundInfo code : funds){
                    if(windCode.equals(code.WindCode)){
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager", tr);
            return false;
        }
    }
    
    public void addProduct(final String windCode, final CPCCallback listener){
        try {
            // A null or empty code returns at once, with no callback and the previous listener
            // left in place.
            if(TextUtils.isEmpty(windCode))return;
            this.listener = listener;
            new Thread(()->{
                try {
                    HttpURLConnection connection = null;
                    try {
                        JSONObject object = new JSONObject();
                        object.put("ProductCate", "1");
                        object.put("WindCode", windCode);
                        connection = openAddProductConnectionSafe();
                        // The body is a plain form string, e.g. windCode "ABC" gives
                        // "ProductCate=1&WindCode=ABC", without the URL-encoding that
                        // encodeRequestBody applies.
                        String content = new StringBuffer().append("ProductCate=1")
                                .append("&WindCode=").append(windCode).toString();
                        byte[] body = content.getBytes("UTF-8");
                        if (body != null) {
                            OutputStream out = connection.getOutputStream();
                            out.write(body);
                        }

                        int responseCode = connection.getResponseCode();
                        if (HttpURLConnection.HTTP_OK == responseCode) {
                            InputStream inputStream = connection.getInputStream();
                            final String content2 = readStream(inputStream, "UTF-8");
                            CPCFundInfo1 info = JSON.parseObject(content2, CPCFundInfo1.class);
                            // On success the code is appended to a copy of the current list (or to
                            // a new list when none is stored) and the copy is installed; the new
                            // FundInfo carries only WindCode, and a code already present is added
                            // again.
                            if(info != null && info.State == 0){
                                synchronized (getInstance()) {
                                    List<FundInfo> funds = getInstance().userFunds;
                                    funds = funds == null ? new ArrayList<FundInfo>() : new ArrayList<FundInfo>(funds);
                                    FundInfo fundInfo = new FundInfo();
                                    fundInfo.setWindCode(windCode);
                                    funds.add(fundInfo);
                                    getInstance().userFunds = funds;
                                }
                            }else {
                                // The failure toast is shown for both a non-zero State and an
                                // unparsable body, and the listener is still told below.
                                ToastUtils.show("添加失败", 1);
                            }
                            if (getInstance().listener != null) {
                                if (info != null)
                                    getInstance().listener.onAddResult(info.State, info.ErrorCode, info.ErrorMessage);
                                else
                                    getInstance().listener.onAddResult(-1, responseCode, "Invalid response");
                            }
                        } else {
                            // Same non-200 reporting as fetchUserProducts, through onAddResult.
                            String message = new StringBuilder().append("Connection failed: ").append(connection.getResponseCode()).toString();
                            if (getInstance().listener != null) {
                                getInstance().listener.onAddResult(-1, responseCode, message);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions here only show a toast with the exception text; the listener
                        // gets no onAddResult call.
                        e.printStackTrace();
                        ToastUtils.show("添加产品池"+e.toString(), 1);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Throwable tr) {
                    com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager$2", tr);
                }
            }).start();
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager", tr);
        }
    }
    
    /**
     * Sets the listener that the next results go to; null stops them.
     */
    public void setCallback(CPCCallback listener) {
        this.listener = listener;
    }

    public static CPCManager getInstance() {
        try {
            return instance;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager", tr);
            return null;
        }
    }
    
    /**
     * Both methods are called on the request's worker thread; state -1 from this class marks a
     * failure, with errcode holding the HTTP status (200 when the body could not be parsed) or -1
     * for an exception in fetchUserProducts.
     */
    public interface CPCCallback {
        void onUserProductsLoaded(int state, int errcode, String message, List<FundInfo> data);
        
        void onAddResult(int state, int errcode, String message);
    }
    
    /**
     * Any exception while building the URL or opening leaves the result null; openConnection only
     * prepares the request, and the server is contacted when output or the status is first
     * requested.
     */
    public static HttpURLConnection openUnlockConnection() {
        try {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(buildUnlockUrl());
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000); // millis
                connection.setReadTimeout(10000); // millis
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return connection;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager", tr);
            return null;
        }
    }
    
    /**
     * Delegates to openAddProductConnection; a null result means no connection object could be
     * created.
     */
    public static HttpURLConnection openAddProductConnectionSafe() {
        try {
            return openAddProductConnection();
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager", tr);
            return null;
        }
    }
    
    /**
     * Same POST setup as openUnlockConnection, aimed at the add-product endpoint.
     */
    public static HttpURLConnection openAddProductConnection() {
        try {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(buildAddProductUrl());
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000); // millis
                connection.setReadTimeout(10000); // millis
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return connection;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager", tr);
            return null;
        }
    }
    
    /**
     * A null base URL yields a string beginning with "null", which new URL rejects, so the
     * connection factory then returns null.
     */
    public static String buildAddProductUrl() {
        try {
            SkyProcessor processor = SkyProcessor.getInstance();
            String sessionId = processor.getSessionId();
            String baseUrl = getBaseUrl();
            return baseUrl + "Portal.WFC/api/wfc.pm.AddMyProduct?wind.sessionid=" + sessionId;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager", tr);
            return null;
        }
    }
    
    /**
     * Endpoint that fetchUserProducts posts to; built the same way as buildAddProductUrl.
     */
    public static String buildUnlockUrl() {
        try {
            SkyProcessor processor = SkyProcessor.getInstance();
            String sessionId = processor.getSessionId();
            String baseUrl = getBaseUrl();
            return baseUrl + "WealthManagement/AjaxSecureUnlockHandler.aspx?wind.sessionid=" + sessionId;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager", tr);
            return null;
        }
    }
    
    /**
     * 获取baseUrl，未知的sky_tag返回null
     */
    public static String getBaseUrl() {
        try {
            // 0: 外网(Release)        1: 内网测试     2: 外网(Debug)
            String baseUrl = null;
            // A server list that names the portal (a run on this machine points it at loopback) comes first.
            String listed = com.selmetix.sky.ServerConfig.getInstance().getServerUrl(com.selmetix.sky.ServerConfig.WFC_PORTAL);
            // A non-empty entry wins and gets a trailing slash if it lacks one, because endpoint
            // paths are joined without a leading slash; a null entry throws and the catch returns
            // null.
            if (!listed.isEmpty()) {
                return listed.endsWith("/") ? listed : listed + "/";
            }
            // sky_tag defaults to 0; any value other than 0, 1 or 2 leaves baseUrl null.
            int index = ConfigStore.getInstance().getInt("sky_tag", 0);
            if (index == 0) {
                baseUrl = "https://wx.portal.example/";
            } else if (index == 1) {
                baseUrl = "http://203.0.113.15/";
            } else if (index == 2) {
                baseUrl = "https://test.portal.example/";
            }
            return baseUrl;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager", tr);
            return null;
        }
    }
    
    /**
     * 编码http post请求的数据
     */
    public static byte[] encodeRequestBody(String data) {
        try {
            byte[] result = null;
            // Null or empty input returns null rather than an empty array, and callers then write
            // no body.
            if (data != null && !data.isEmpty()) {
                try {
                    final String uri = URLEncoder.encode(data, "UTF-8");
                    // Produces one form field, e.g. {"a":1} becomes data=%7B%22a%22%3A1%7D.
                    final String body = new StringBuffer().append("data=").append(uri).toString();
                    result = body.getBytes("UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager", tr);
            return null;
        }
    }
    
    /**
     * Collects 2048-byte chunks until read returns -1 and decodes once at the end, so a multibyte
     * character split across chunks still decodes; a null stream or an IOException mid-read yields
     * "" and drops any partial data.
     */
    public static String readStream(InputStream inputStream, String encoding) {
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int length;
            String content = "";
            if (inputStream != null) {
                try {
                    while ((length = inputStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, length);
                    }
                    content = new String(outStream.toByteArray(), encoding);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return content;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.CPCManager", tr);
            return null;
        }
    }
}
