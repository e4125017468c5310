/*
 * Manages the WFCMobile HTML plugin on disk and tells registered PluginCallback listeners when its
 * files are ready or have been updated. loadPlugin runs on a WebThreadPool executor, registers its
 * caller, clears extracted files when the version number in resources exceeds the one in
 * ConfigStore, and then either reports onReady at once or extracts the bundled zip through
 * unzipPlugin. The update path starts at scheduleUpdate, which queues runUpdateTask through
 * TaskScheduler; checkAndUpdate asks UpdateManager.checkVersion and, when a newer version exists,
 * showUpdateDialog has WFCUpdateDialogFragment download the archive and fires onUpdated on
 * success. The static listeners map is the state these paths share.
 */
package com.lorletec.wfcinfo.update;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lorletec.wfcinfo.model.WfcUpdateModel;
import com.lorletec.wfcinfo.utils.WfcFileUtil;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selmetix.log.log1.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import common.ChatActionCallback;
import app.config.ConfigStore;
import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import task.TaskScheduler;

import plugin.PluginCallback;

import threads.WebThreadPool;

import windinfo.android.brimelin.R;

public class ZipUpdateUtils {
    /**
     * Overwritten by every scheduleUpdate call with the activity passed in.
     */
    public static FragmentActivity activity;
    public static String pluginName = "WFCMobile";
    /**
     * Written from an executor thread in loadPlugin and iterated on the UI thread by unzipPlugin;
     * a ConcurrentHashMap allows that without ConcurrentModificationException and rejects null
     * values.
     */
    public static Map<String, PluginCallback> listeners = new ConcurrentHashMap<>();

    /**
     * Returns the raw Map type, which is why callers cast keys to String and values to
     * PluginCallback.
     */
    public static Map getListeners() {
        try {
            return listeners;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils", throwable);
            return null;
        }
    }

    public static void promptUpdate(String localVersion, String serverVersion, String zipFilePath) {
        try {
            // 显示升级提示
            showUpdateDialog(localVersion, serverVersion, zipFilePath);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils", throwable);
        }
    }

    /**
     * With showTips the check runs immediately as a user-requested check; otherwise it is deferred
     * by a week.
     */
    public static void scheduleUpdate(boolean showTips, FragmentActivity activity1) {
        try {
            activity = activity1;
            // 7 * 24 * 60 * 60 * 1000 = 604,800,000, computed in int arithmetic but below
            // Integer.MAX_VALUE, so it does not overflow before widening to long.
            long delay = showTips ? 0 : 7 * 24 * 60 * 60 * 1000; // 0秒或一个星期（毫秒数）
            TaskScheduler.schedule("执行升级任务", delay, (callback) -> {
                runUpdateTask(showTips, callback);
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils", throwable);
        }
    }

    /**
     * Compares the installed plugin version with the server's and either prompts for download or,
     * when showTips is set, tells the user nothing is newer.
     */
    public static void checkAndUpdate(boolean showTips, TaskScheduler.TaskCallback callback) {
        try {
            String localVersion = WfcSysUtil.getLocalPluginVersion();
            UpdateManager.checkVersion(localVersion, new UpdateManager.UpdateListener() {
                @Override
                public void onUpdateAvailable(WfcUpdateModel updateInfo) {
                    try {
                        if (!TextUtils.isEmpty(updateInfo.version)) {
                            if(null != callback){
                                // The task callback is signalled only when an update is available;
                                // the no-update path leaves it untouched.
                                callback.onSuccess();
                            }
                            // No separator is added between windFiles and zipFilePath, so any
                            // slash has to come from the server value.
                            String zipFilePath = WfcSysUtil.getServerUrl()+"pac-web/wfcUpload/windFiles"+updateInfo.zipFilePath;
                            promptUpdate(localVersion, updateInfo.version, zipFilePath);
                        } else if (showTips) {
                            ToastUtils2.showToast("当前已是最新版本");
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils$4", throwable);
                    }
                }

                @Override
                public void onNoUpdate() {
                    try {
                        if (showTips) {
                            ToastUtils2.showToast("当前已是最新版本",1);
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils$4", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils", throwable);
        }
    }

    /**
     * The work runs on the WebThreadPool executor, so callers return before listeners hear
     * onReady.
     */
    public static void loadPlugin(String pluginName, String zipFileName, String key, PluginCallback callback) {
        try {
            WebThreadPool.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null == callback) return;
                        // Clearing first leaves only this caller registered, so the containsKey
                        // test that follows is always false and earlier callers stop receiving
                        // events.
                        getListeners().clear();
                        if (!getListeners().containsKey(key))
                            getListeners().put(key, callback);
                        int localPluginVersion = ConfigStore.getInstance().getInt("plugin_version", 0);
                        // A non-numeric resource value throws here and is logged, and then no
                        // listener is notified.
                        int tipVersion = Integer.parseInt(ResourceUtils2.getString(R.string.plugin_version));
                        // For example, stored 3 and resource 4 deletes the extracted plugin
                        // directory and records 4, so files from the older bundle are not reused.
                        if (tipVersion > localPluginVersion) {
                            // 删除文件夹
                            File pluginDir = new File(WfcSysUtil.getPluginDir() + File.separator + pluginName);
                            if (pluginDir.exists()) {
                                WfcFileUtil.deleteRecursive(pluginDir);
                            }
                            ConfigStore.getInstance().putInt("plugin_version", tipVersion);
                        }
                        List<String> htmlFilePaths = WfcFileUtil.getHtmlFilePaths(pluginName);
                        // Existing HTML files mean the plugin is already extracted; onReady is
                        // then called on this executor thread, whereas unzipPlugin posts it to the
                        // UI thread.
                        if (getListeners() != null && htmlFilePaths != null && htmlFilePaths.size() > 0) {
                            for (String key : (Set<String>) getListeners().keySet()) {
                                ((PluginCallback) getListeners().get(key)).onReady();
                            }
                        } else {
                            unzipPlugin(pluginName, zipFileName);
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils$1", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils", throwable);
        }
    }

    public static void runUpdateTask(boolean showTips, TaskScheduler.TaskCallback callback) {
        try {
            // 检查并提示更新
            checkAndUpdate(showTips, callback);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils", throwable);
        }
    }

    /**
     * Extracts the bundled zip into the plugin directory through ChatActionCallback, then reports
     * readiness only if HTML files are found afterwards.
     */
    public static void unzipPlugin(String pluginName, String zipFileName) {
        try {
            try {
                ChatActionCallback.getInstance().unzip(zipFileName, WfcSysUtil.getPluginDir());
                List<String> htmlFilePaths = WfcFileUtil.getHtmlFilePaths(pluginName);
                // If extraction succeeds but no HTML files are found, no listener is notified.
                if (null != listeners && null != htmlFilePaths && ListUtils.isNotEmpty(htmlFilePaths)) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                for (String key : (Set<String>) getListeners().keySet()) {
                                    if (getListeners().get(key) != null)
                                        ((PluginCallback) getListeners().get(key)).onReady();
                                }
                            } catch (Throwable throwable) {
                                Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils$2", throwable);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An extraction failure only shows a toast on the UI thread; listeners receive no
                // callback.
                if (null != listeners) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ToastUtils.showShort("插件解压失败，请重启APP");
                            } catch (Throwable throwable) {
                                Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils$3", throwable);
                            }
                        }
                    });
                }
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils", throwable);
        }
    }

    /**
     * Unlike unzipPlugin, this calls onReady on the caller's own thread and extracts nothing.
     */
    public static void notifyPluginReady(String pluginName) {
        try {
            try {
                List<String> htmlFilePaths = WfcFileUtil.getHtmlFilePaths(pluginName);
                if (listeners != null && htmlFilePaths != null && htmlFilePaths.size() > 0) {
                    for (String key : listeners.keySet()) {
                        listeners.get(key).onReady();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils", throwable);
        }
    }

    /**
     * The message is built from the zip_version_tv resource filled in with the local and server
     * versions, in that order.
     */
    public static void showUpdateDialog(String localVersion, String serverVersion, String zipFilePath) {
        try {
            // 拼接版本提示文案
            String versionContent = String.format(ResourceUtils2.getString(R.string.zip_version_tv), localVersion, serverVersion);

            // 创建对话框
            WFCUpdateDialogFragment dialogFragment = WFCUpdateDialogFragment.newInstance(versionContent, zipFilePath);
            // onUpdated reaches every registered listener only when the download reports success;
            // a failure is ignored.
            dialogFragment.downloadPlugin(zipFilePath, new WFCUpdateDialogFragment.UpdateCallback() {
                @Override
                public void onResult(boolean success) {
                    try {
                        if (success && null != getListeners()) {
                            for (String key : (Set<String>) getListeners().keySet()) {
                                ((PluginCallback) getListeners().get(key)).onUpdated();
                            }
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils$5", throwable);
                    }
                }

                @Override
                public void onFailure() {
                    // do nothing
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.update.WFCZipUpdateUtils", throwable);
        }
    }

}
