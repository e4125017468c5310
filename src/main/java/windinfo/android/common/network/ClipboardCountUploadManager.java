/*
 * Reports a cached function category for a login, launch or register action to the server, and
 * clears that cache once the server accepts it. Callers start with uploadCachedCategory, which
 * reads a timestamp and a category string from ConfigStore, drops entries that are too old, and
 * passes the rest to postCategory. postCategory posts a form to uploadUrl. When the JSON reply's
 * data flag is true, it goes through uploadCategoryOf to uploadCategory, which blanks the matching
 * ConfigStore key. Action codes 1, 2 and 4 map to login_category, launch_category and
 * register_category; any other code does nothing.
 */
package windinfo.android.common.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;

import java.util.HashMap;
import java.util.Map;

import app.config.ConfigStore;
import app.config.JsonUtils2;

import okhttp3.Call;

import app.http2.HttpCallbacks;
import app.http2.HttpClient;

public class ClipboardCountUploadManager {
    /**
     * Built once when the class loads, from the value of ServerConfig.host at that moment, so a
     * later change to the host does not reach this URL.
     */
    public static final String uploadUrl =
            "https://" + ServerConfig.host + "/Mob.WFT.Web/RecogStatist/editRecogStatist";

    /**
     * Holds the single manager, created eagerly; the outer getInstance delegates here, so every
     * caller shares this one object.
     */
    public static class ClipboardCountUploadManagerInner {
        public static ClipboardCountUploadManager instance = new ClipboardCountUploadManager();

        public static ClipboardCountUploadManager getInstance() {
            try {
                return instance;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.common.network.ClipboardCountUploadManager$ClipboardCountUploadManagerInner", e);
            }
            return null;
        }
    }

    public static ClipboardCountUploadManager getInstance() {
        try {
            return ClipboardCountUploadManagerInner.getInstance();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.network.ClipboardCountUploadManager", e);
        }
        return null;
    }

    public void uploadCachedCategory(int idAction) {
        try {
            String dataTime = ConfigStore.getInstance()
                    .getString("data_time", "0");
            // A missing data_time defaults to "0", so the interval equals the current epoch time
            // in milliseconds, far above both windows, and nothing is sent; a non-numeric value
            // makes parseLong throw into the catch below.
            long data = Long.parseLong(dataTime);
            long interval = System.currentTimeMillis() - data;
            // The windows are 86,400,000 ms for actions 1 and 4 and 300,000 ms for action 2; for
            // example, a timestamp ten minutes old (600,000 ms) still sends for action 1 but skips
            // action 2. Any other action code keeps this empty string.
            String categoryData = "";
            // 登录、注册的缓存一天内有效，启动的缓存五分钟内有效
            if (idAction == 1 && interval < 24 * 60 * 60 * 1000) {
                categoryData = ConfigStore.getInstance().getString("login_category", "");
            } else if (idAction == 2 && interval < 5 * 60 * 1000) {
                categoryData = ConfigStore.getInstance().getString("launch_category", "");
            } else if (idAction == 4 && interval < 24 * 60 * 60 * 1000) {
                categoryData = ConfigStore.getInstance().getString("register_category", "");
            }
            // An empty or expired category means no request is made.
            if (!TextUtils.isEmpty(categoryData)) {
                postCategory(idAction, categoryData);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.network.ClipboardCountUploadManager", e);
        }
    }

    /**
     * Sends the category together with its action code, with TerminalCategory fixed at 1.
     */
    public final void postCategory(final int idAction, String category) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("FunctionCategory", category);
            params.put("IdAction", String.valueOf(idAction));
            params.put("TerminalCategory", "1");
            HttpClient.post(uploadUrl, params, new HttpCallbacks.ResponseCallback<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject json = JsonUtils2.toJsonObject(response);
                            if (json != null) {
                                // getBoolean yields a boxed value; a reply without a data key
                                // unboxes null here and lands in the catch, so the cached category
                                // is kept.
                                boolean result = json.getBoolean("data");
                                if (result) {
                                    // Clears only the key for this idAction; any other reply
                                    // leaves the cached category in place for the next
                                    // uploadCachedCategory call.
                                    uploadCategoryOf(ClipboardCountUploadManager.this, idAction);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.common.network.ClipboardCountUploadManager$1", e);
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {

                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.network.ClipboardCountUploadManager", e);
        }
    }

    public static void uploadCategoryOf(ClipboardCountUploadManager manager, int idAction) {
        try {
            manager.uploadCategory(idAction);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.network.ClipboardCountUploadManager", e);
        }
    }

    // 上传成功后清除已缓存的类别
    public final void uploadCategory(int idAction) {
        try {
            // Each known action gets its ConfigStore key set to an empty string, which is what
            // makes the TextUtils.isEmpty check in uploadCachedCategory skip it later; unknown
            // codes fall through to default and change nothing.
            switch (idAction) {
                case 1:
                    try {
                        ConfigStore.getInstance().put(
                                "login_category", "");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.common.network.ClipboardCountUploadManager", e);
                    }
                    break;
                case 2:
                    try {
                        ConfigStore.getInstance().put(
                                "launch_category", "");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.common.network.ClipboardCountUploadManager", e);
                    }
                    return;
                case 4:
                    try {
                        ConfigStore.getInstance().put(
                                "register_category", "");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.common.network.ClipboardCountUploadManager", e);
                    }
                    return;
                default:
                    break;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.network.ClipboardCountUploadManager", e);
        }
    }
}
