/*
 * Supplies values for the plugin feature: a server base address chosen by the stored "sky_tag"
 * setting, the installed plugin's version read from its config.json, the plugin directory path,
 * and app and client version strings. getLocalPluginVersion builds its path from getPluginDir plus
 * pluginFolderName. Every method except getClientVersion catches any Throwable, logs it and
 * returns null.
 */
package com.lorletec.wfcinfo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.init.component.BaseApplication;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import app.config.ConfigStore;

public class WfcSysUtil {


    /**
     * Holds whatever getPluginDir last computed; getServerUrl returns its address without touching
     * this field.
     */
    public static String serverUrl = "";
    public static String pluginFolderName = "WFCMobile"; // wfc插件文件夹的名称

    /**
     * 获取请求地址
     * @return
     */
    public static String getServerUrl() {
        try {
            String strServerUrl = null;
            // Values 0, 1 and 2 each select one of three fixed base addresses, with 0 used when
            // the setting is absent; any other value leaves the result null.
            int i = ConfigStore.getInstance().getInt("sky_tag", 0);
            if (i == 0) {
                strServerUrl = "https://wx.service.example/";
            } else if (i == 1) {
                strServerUrl = "http://203.0.113.10/";
            } else if (i == 2) {
                strServerUrl = "https://test.service.example/";
            }
            return strServerUrl;
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcSysUtil", tx);
            return null;
        }
    }

    /**
     * 获取本地wfc插件版本：版本来自config.json
     * @return
     */
    public static String getLocalPluginVersion() {
        try {
            try {
                String strJson = "";
                String strPath = WfcSysUtil.getPluginDir() + pluginFolderName + "/config.json";
                File file = new File(strPath);
                // A missing file returns an empty string, while a file lacking a "version" key or
                // failing to read or parse returns null, so callers can tell "not installed" from
                // "no version found".
                if (!file.exists()) {
                    return strJson;
                } else {
                    LogHelper.e("atw", "本地插件路径：" + file.getAbsolutePath());
                    FileInputStream fin = new FileInputStream(file);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(fin));

                    String tempLine;
                    while (null != (tempLine = reader.readLine())) {
                        // Lines are joined without newlines, which JSON parsing tolerates.
                        strJson += tempLine;
                    }
                    reader.close();
                    fin.close();

                    JSONObject jsObj = JSON.parseObject(strJson);
                    String strVersion = null;
                    if (jsObj.containsKey("version")) {
                        strVersion = jsObj.getString("version");
                    }
                    return strVersion;
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcSysUtil", tx);
            return null;
        }
    }

    /**
     * 获取插件目录路径
     * @return
     */
    public static String getPluginDir() {
        try {
            // Same "/webplugins/" location as WfcFileUtil.getPluginDir, but taken from the
            // BaseApplication instance instead of the context holder.
            serverUrl = BaseApplication.getInstance().getFilesDir().getPath() + "/webplugins/";
            return serverUrl;
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcSysUtil", tx);
            return null;
        }
    }

    /**
     * 获取当前app版本名称
     *
     * @param ctx
     * @return
     */
    public static String getAppVersionName(Context ctx) {
        try {
            // A null context or an unknown package name both give an empty string; only other
            // failures give null.
            String versionName = "";
            if (ctx != null) {
                try {
                    PackageManager pm = ctx.getPackageManager();
                    PackageInfo info = pm.getPackageInfo(ctx.getPackageName(), 0);
                    versionName = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            return versionName;
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcSysUtil", tx);
            return null;
        }
    }

    /**
     * 获取客户端版本号
     * @return
     */
    public static String getClientVersion() {
        // Fixed string, independent of the versionName that getAppVersionName reads from the
        // package.
        return "7.14.504";
    }

}
