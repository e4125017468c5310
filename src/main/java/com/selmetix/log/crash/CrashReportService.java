/*
 * Reports a stored crash zip in the background. Each request first asks LogUploader to resume
 * pending uploads, then inspects the single zip whose path CrashHandler supplies. If the zip
 * exists and the device is online, it is uploaded only when crash reporting is enabled, the build
 * is not debug, and the ConfigStore switch for the current main or test environment is on;
 * otherwise it is deleted. The static lastActionMills stamp is shared by every request and limits
 * full checks to one per 8 seconds. The upload callback also ends in deleting the zip.
 */
package com.selmetix.log.crash;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.log.crash.uplaod.LogUploader;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

import java.io.File;

import app.config.ConfigStore;

import env.AppEnv;

import core.AppContextHolder;

import net.NetworkState;

public class CrashReportService extends IntentService implements CrashReportBack {

    public static final String TAG = "CrashReportService";

    /**
     * up to 300K
     */
    private static final long MAX_VAL_CRASH_ZIP_FILE = 300L * 1024L;

    /**
     * up to 7 days
     */
    public static final long MAX_MILLS_CRASH_ZIP_KEEP = 7L * 24L * 60L * 60L * 1000L;

    /**
     * min interval is 8 seconds
     */
    private static final long MINI_MILLS_INTERVAL = 8L * 1000L;

    /**
     * last updated millis stamp
     */
    private static long lastActionMills = 0L;


    /**
     * TAG names the IntentService worker thread and is the log tag used on delete errors.
     */
    public CrashReportService() {
        super(TAG);
    }

    /**
     * 这里进行自动执行上报
     *
     * @param intent {@link Intent}
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Throttle: with lastActionMills at 100000, a request at 105000 gives 5000 < 8000 and
        // returns without any work. The first request always passes because the stamp starts at 0.
        long now = System.currentTimeMillis();
        if ((now - lastActionMills) < MINI_MILLS_INTERVAL) {
            // ignore
            return;
        }

        // go actions
        try {
            // recover to uploading
            LogUploader.resumePending(null);

            doCrashZipCheck();
            // The stamp is set after the check, and only when neither resumePending nor
            // doCrashZipCheck threw, so a run that threw does not hold back the next request.
            lastActionMills = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns early and keeps the zip when it is absent or there is no network; every other path
     * ends by removing it.
     */
    private void doCrashZipCheck() {
        if (!AppConfigFlags.isEnabled("crashReport", true)){
            ToastUtils.showLong("当前版本不上报Crash");
        }
        File crashZip = getCrashZipFilePath();
        if (!crashZip.exists()) {
            Logger.getInstance().writeLog("UploadCrash", " No crash file at - " + crashZip.getAbsolutePath());
            return;
        }

        // check - network valid ?
        if (!NetworkState.isConnected()) {
            Logger.getInstance().writeLog("UploadCrash", " No network for crash report ... ");
            return;
        }

        // skip switch for crash report
        boolean skipUpload = AppConfigFlags.skipCrashReport;

        // check if [crashReport] files report switch open ?
        if (!skipUpload
                && !AppContextHolder.isDebug()
                && AppConfigFlags.isEnabled("crashReport", true)) {
            // Both ConfigStore switches are read with true as the fallback. Only the switch
            // matching the current environment matters, so an environment that is neither main nor
            // test never uploads.
            final boolean mainEnvOn = isEagleCFlagOn("SWITCH_EAGLECMAIN", true);
            final boolean testEnvOn = isEagleCFlagOn("SWITCH_EAGLECTEST", true);
            if ((mainEnvOn && AppEnv.INSTANCE.isMainEnv())
                    || (testEnvOn && AppEnv.INSTANCE.isTestEnv())) {
                // Uploads at the "fatal" level. The result goes to onResponse, which deletes the
                // zip whether or not the upload succeeded.
                LogUploader.uploadAll(new CrashReportBack.SimpleCallback() {
                    @Override
                    public void onResponse(boolean ret) {
                        CrashReportService.this.onResponse(ret);
                    }
                }, "fatal");
            } else {
                // No enabled switch for this environment is treated as a finished report, so the
                // zip is removed rather than kept.
                onResponse(true);
            }
        } else {
            // Debug builds, the skip flag or a disabled crashReport flag discard the zip locally
            // without uploading.
            cacheDebugCrash();
        }
    }


    private boolean isEagleCFlagOn(String key, boolean def) {
        return ConfigStore.getInstance().getBoolean(key, def);
    }

    private void cacheDebugCrash() {
        removeCrashZipFile(getCrashZipFilePath());
    }


    /**
     * 移除已经上报的或残留的
     *
     * @param crashFile zip文件
     */
    private void removeCrashZipFile(File crashFile) {
        try {

            // A false result from FileUtils.delete is logged under TAG; exceptions are only
            // printed.
            if (!FileUtils.delete(crashFile)) {
                LogHelper.e(TAG, "[ERROR] crash zip file rename failed");
            }
            FileUtils.delete(crashFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查当前文件是否合法
     *
     * @param f 崩溃文件
     * @return 是否合法可上传
     */
    private boolean doFileCheck(File f) {
        // A zip is accepted only if it is at most 307,200 bytes and was modified within the last
        // 604,800,000 ms (7 days). For example, a 400,000-byte file from yesterday fails on size.
        // Any exception leaves the result false.
        boolean ret = false;
        try {

            boolean sizeOk = f.length() <= MAX_VAL_CRASH_ZIP_FILE;
            if ((System.currentTimeMillis() - f.lastModified()) <= MAX_MILLS_CRASH_ZIP_KEEP) {
                ret = sizeOk;
            }

        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 本地上报Crash文件生成路径
     *
     * @return 文件引用
     */
    private File getCrashZipFilePath() {
        // A new File is built on each call, so existence is checked at the moment of use.
        String log = CrashHandler.getCrashZipFilePath();
        return new File(log);
    }


    /**
     * 响应上传结果
     *
     * @param ret 上传是否成功
     */
    @Override
    public void onResponse(boolean ret) {
        // drop !
        cacheDebugCrash();
    }


}
