/*
 * Decides whether the WFC plugin needs updating by comparing dotted version strings, either
 * against the client's own version or against one fetched from the PAC server. checkUpdate
 * re-extracts the bundled WFCMobile.zip when the client version is newer than the installed
 * plugin. checkVersion first consults the static updateInfo cache and otherwise, while needCheck
 * is true, calls fetchLatestVersion, whose HTTP callback turns the response's data field into a
 * WfcUpdateModel and passes it back through ResultCallback. Each public method catches Throwable
 * and logs it, so failures end as a log entry with a false result or an absent callback rather
 * than a thrown exception.
 */
package com.lorletec.wfcinfo.update;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lorletec.wfcinfo.model.WfcUpdateModel;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

import java.io.IOException;

import app.config.JsonUtils2;

import okhttp3.Call;
import okhttp3.Response;

import http.HttpCallback;
import app.http2.HttpClient;

public class UpdateManager {

    /**
     * onNoUpdate has an empty default body, so an implementation may handle only the
     * update-available case.
     */
    public interface UpdateListener {
        void onUpdateAvailable(WfcUpdateModel updateInfo);
        default void onNoUpdate() {}
    }

    /**
     * fetchLatestVersion passes null to onError in each of its calls, so the argument carries no
     * error detail.
     */
    public interface ResultCallback<T> {
        void onResult(T result);

        void onError(T t);
    }

    /**
     * Cleared by checkVersion once the cached updateInfo proves not newer; after that a
     * checkVersion call with no cached info makes no request and calls neither listener method.
     */
    public static boolean needCheck = true;

    /**
     * When this holds a non-empty version, checkVersion decides from it alone without any network
     * request.
     */
    public static WfcUpdateModel updateInfo;

    /**
     * The client version plays the server role in the comparison: an empty installed plugin
     * version, or plugin 1.2 against client 1.3, triggers extraction of the bundled zip.
     */
    public static void checkUpdate() {
        try {
            // 检查是否需要更新
            if (isNewerVersion(WfcSysUtil.getLocalPluginVersion(), WfcSysUtil.getClientVersion())) {
                // 更新插件
                ZipUpdateUtils.unzipPlugin("WFCMobile", "WFCMobile.zip");
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCUpdateManager", throwable);
        }
    }

    /**
     * Two paths: a cached updateInfo answers synchronously, otherwise the answer arrives later
     * from the HTTP callback.
     */
    public static void checkVersion(String version, UpdateListener listener) {
        try {
            if (updateInfo != null && !TextUtils.isEmpty(updateInfo.version)) {
                if (isNewerVersion(version, updateInfo.version)) {
                    listener.onUpdateAvailable(updateInfo);
                } else {
                    needCheck = false;
                    listener.onNoUpdate();
                }
                return;
            }
            if (needCheck) {
                fetchLatestVersion(version, new ResultCallback<WfcUpdateModel>() {
                    @Override
                    public void onResult(WfcUpdateModel updateModel) {
                        try {
                            // A null model, an empty version or a version that is not newer
                            // produces no listener call here; only the error path reports
                            // onNoUpdate.
                            if (updateModel != null && !TextUtils.isEmpty(updateModel.version)) {
                                if (isNewerVersion(version, updateModel.version)) {
                                    listener.onUpdateAvailable(updateModel);
                                }
                            }
                        } catch (Throwable throwable) {
                            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCUpdateManager$1", throwable);
                        }
                    }

                    @Override
                    public void onError(WfcUpdateModel updateModel) {
                        try {
                            listener.onNoUpdate();
                        } catch (Throwable throwable) {
                            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCUpdateManager$1", throwable);
                        }
                    }
                });
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCUpdateManager", throwable);
        }
    }

    /**
     * Returns true when serverVersion is newer; an empty local version always counts as outdated,
     * and any exception yields false.
     */
    public static boolean isNewerVersion(String localVersion, String serverVersion) {
        try {
            if (localVersion == null || localVersion.length() == 0) {
                return true;
            }
            // 本地版本与远程版本相同，无需更新
            if (localVersion.equals(serverVersion)) {
                return false;
            }

            // Checked after the equality test, so a non-null local paired with a null server falls
            // through equals and returns false here.
            if (serverVersion == null || serverVersion.length() == 0) {
                return false;
            }

            String[] local = localVersion.split("\\.");
            String[] server = serverVersion.split("\\.");

            // Segments compare as integers, so local 1.9 against server 1.10 gives 10 > 9 and
            // returns true, which plain string comparison would get wrong.
            int minSize = local.length < server.length ? local.length : server.length;
            // 逐位比较版本号
            for (int i = 0; i < minSize; i++) {
                // 远程对应位的版本号比本地大，需要更新
                if (Integer.parseInt(server[i]) > Integer.parseInt(local[i])) {
                    return true;
                } else if (Integer.parseInt(server[i]) < Integer.parseInt(local[i])) {
                    return false;
                }
            }
            // All shared segments are equal, so the longer server string wins: local 1.2 against
            // server 1.2.0 gives true, while local 1.2.0 against server 1.2 gives false.
            return server.length > local.length;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCUpdateManager", throwable);
            // A non-numeric segment such as "1.a" makes parseInt throw, which lands here and
            // reports no update.
            return false;
        }
    }

    /**
     * Returns without calling the callback at all when there is no auth data or the local version
     * is empty.
     */
    public static void fetchLatestVersion(String localVersion, ResultCallback<WfcUpdateModel> callback) {
        try {
            if (SkyProcessor.getInstance().getAuthData() == null) {
                return;
            }
            if (TextUtils.isEmpty(localVersion)) {
                return;
            }
            AuthData authData = SkyProcessor.getInstance().getAuthData();
            // Session id, login name and local version are concatenated into the query string as
            // given; clientType is fixed at 2.
            HttpClient.get(ServerConfig.getInstance().getServerAddress(ServerConfig.PAC_SERVER)+"/pac-web/api/mobile/getPluginVersion?wind.sessionid="+ SkyProcessor.getInstance().getSessionId()+"&clientType=2&wid="+ authData.loginName +"&version="+ localVersion, new HttpCallback<WfcUpdateModel>() {
                @Override
                public WfcUpdateModel onParseResponse(Call call, Response response) {
                    try {
                        if (response != null && response.body() != null) {
                            final String json;
                            try {
                                json = response.body().string();
                                JSONObject jsonObject = JsonUtils2.parseJsonObject(json);
                                if (jsonObject != null && jsonObject.containsKey("data")) {
                                    // An empty data string is reported as an error and the method
                                    // falls through to return null.
                                    if (jsonObject.getString("data").isEmpty()) {
                                        callback.onError(null);
                                    } else {
                                        // Only a non-empty data string becomes a model; a response
                                        // without a data key, or one that does not parse to an
                                        // object, returns null.
                                        return JsonUtils2.parseObject(jsonObject.getString("data"), WfcUpdateModel.class);
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A failure reading the body is reported to the callback as well
                                // as printed.
                                callback.onError(null);
                            }
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCUpdateManager$2", throwable);
                    }
                    return null;
                }

                @Override
                public void onResponse(WfcUpdateModel wfcUpdateModel) {
                    try {
                        if (null != callback) {
                            callback.onResult(wfcUpdateModel);
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCUpdateManager$2", throwable);
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    try {
                        if (null != callback) {
                            callback.onError(null);
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCUpdateManager$2", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCUpdateManager", throwable);
        }
    }

}
