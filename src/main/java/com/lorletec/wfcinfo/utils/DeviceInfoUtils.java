/*
 * Gathers device and app details as strings and packs them into one JSON object. getDeviceInfoJson
 * fills a DeviceAppInfo from getAppVersion, getPluginVersion, getSerialNumber and
 * getOsVersion(true), then serializes it with fastjson. The app version carries a channel suffix:
 * getChannelSuffix reads sky_tag through getSkyTag, findSkyTagIndex turns that value into a
 * position, and channelSuffixes supplies the text at that position. Each getter logs any Throwable
 * and falls back to null, 0 or an empty string instead of throwing.
 */
package com.lorletec.wfcinfo.utils;

import android.content.Context;
import android.os.Build;

import base.data.IData;

import app.config.ConfigStore;
import app.config.DeviceInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.log.log1.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class DeviceInfoUtils {
    /**
     * Folder name under the plugin directory whose config.json readPluginVersion reads; it is a
     * mutable static, so changing it redirects every later read.
     */
    public static String appDirName = "WFCMobile";
    /**
     * Indexed in step with skyTagValues: the suffix at position i belongs to the sky_tag at
     * position i, so both arrays must keep the same length and order.
     */
    public static final String[] channelSuffixes = {"", " #test", " #dev", " #exp"};
    public static final int[] skyTagValues = {0, 1, 2, 4}; // 对应 sky_tag 的合法值

    public static String getOsVersion(boolean isSchemeOfH5) {
        String osVerWithPrefix = null;
        try {
            // With isSchemeOfH5 true, release 5.0 gives "Android_5.0"; with false it gives just
            // "5.0".
            osVerWithPrefix = (isSchemeOfH5 ? "Android_" : "") + Build.VERSION.RELEASE;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.DeviceInfoUtils", e);
        }
        return osVerWithPrefix;
    }

    /**
     * Joins the version name from WfcSysUtil with getChannelSuffix; for example a sky_tag of 2
     * turns version name 1.0 into "1.0 #dev".
     */
    public static String getAppVersion(Context context) {
        String appVerName = null;
        try {
            // 版本名 + 渠道后缀
            appVerName = WfcSysUtil.getAppVersionName(context.getApplicationContext()) + getChannelSuffix();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.DeviceInfoUtils", e);
        }
        return appVerName;
    }

    /**
     * Plain holder that fastjson serializes through its getters; the private constructor means
     * only code inside DeviceInfoUtils can create one.
     */
    public static class DeviceAppInfo implements IData {
        private String appVer;
        private String pluginVer;
        private String serialNum;
        private String osVer;//（Android_5.0）

        private DeviceAppInfo() {
        }

        public String getAppVer() {
            return appVer;
        }

        public String getPluginVer() {
            return pluginVer;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public String getOsVer() {
            return osVer;
        }

        public void setAppVer(String appVer) {
            this.appVer = appVer;
        }

        public void setPluginVer(String pluginVer) {
            this.pluginVer = pluginVer;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public void setOsVer(String osVer) {
            this.osVer = osVer;
        }
    }

    public static String getDeviceInfoJson(Context context) {
        String jsonString = null;
        try {
            DeviceAppInfo deviceAppInfo = new DeviceAppInfo();

            // 应用版本
            String appVer = getAppVersion(context);
            deviceAppInfo.setAppVer(appVer);

            // 插件版本
            String pluginVer = getPluginVersion(context);
            deviceAppInfo.setPluginVer(pluginVer);

            // 序列号
            String serialNum = getSerialNumber();
            deviceAppInfo.setSerialNum(serialNum);

            // Android_5.0
            String osVer = getOsVersion(true);
            deviceAppInfo.setOsVer(osVer);

            // Keys follow the getter names (appVer, pluginVer, serialNum, osVer); fastjson leaves
            // out null fields by default, so a failed lookup drops its key rather than writing
            // null.
            jsonString = JSON.toJSONString(deviceAppInfo);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.DeviceInfoUtils", e);
        }
        return jsonString;
    }

    /**
     * Three outcomes: an empty string when config.json is absent, the "version" value when
     * present, and null when the key is missing or reading or parsing fails; inner exceptions are
     * printed and leave ver null.
     */
    public static String readPluginVersion() {
        String ver = null;
        File configFile = null;
        String jsonString = "";
        try {
            try {
                // The plugin directory path is concatenated directly, so it must end with a
                // separator for appDirName to become a subfolder.
                configFile = new File(WfcSysUtil.getPluginDir() + appDirName + "/config.json");
                if (!configFile.exists()) {
                    return "";
                }
                FileInputStream is = new FileInputStream(configFile);
                InputStreamReader streamReader = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(streamReader);

                String line = "";

                while ((line = reader.readLine()) != null) {
                    // Lines are joined without newlines, which JSON parsing tolerates.
                    jsonString += line;
                }

                reader.close();
                is.close();
                JSONObject configJson = JSON.parseObject(jsonString);
                if (configJson.containsKey("version")) {
                    ver = configJson.getString("version");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.DeviceInfoUtils", e);
            return null;
        }
        return ver;
    }

    public static String getPluginVersion(Context context) {
        return readPluginVersion();
    }

    public static String getSerialNumber() {
        String sn = null;
        try {
            sn = DeviceInfo.getSerialNumber();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.DeviceInfoUtils", e);
        }
        return sn;
    }

    public static int getSkyTag() {
        try {
            // Keeps the result inside skyTagValues so findSkyTagIndex always finds a real match;
            // for example 3 or 7 become 0, while 4 passes through.
            int val = ConfigStore.getInstance().getInt("sky_tag", 0);
            // 不合法的值按 0 处理
            return val != 3 && val <= 4 && val >= 0 ? val : 0;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.DeviceInfoUtils", e);
            return 0;
        }
    }

    // 根据返回的 sky_tag 值判断渠道后缀
    public static String getChannelSuffix() {
        try {
            int skyTag = getSkyTag();
            int idx = findSkyTagIndex(skyTag);
            // Example: sky_tag 4 sits at index 3 of skyTagValues, so the suffix is " #exp";
            // sky_tag 0 gives the empty suffix.
            return channelSuffixes[idx];
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.DeviceInfoUtils", e);
            return null;
        }
    }

    /**
     * Linear scan returning the last matching index, or 0 when val is absent, so an unknown value
     * falls back to the first suffix.
     */
    public static int findSkyTagIndex(int val) {
        int ret = 0;
        try {
            for (int i = 0; i < skyTagValues.length; i++) {
                if (skyTagValues[i] == val) {
                    ret = i;
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.DeviceInfoUtils", e);
        }
        return ret;
    }
}
