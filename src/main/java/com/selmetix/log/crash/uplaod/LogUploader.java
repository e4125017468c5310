package com.selmetix.log.crash.uplaod;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.selmetix.log.crash.CrashHandler;
import com.selmetix.log.crash.CrashReportBack;
import com.selmetix.log.log2.WLog2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Uploads the app's logs: LogPackager packs the log folder into zips of at most 10 MB in a pending
 * folder of the level (cache/log_upload/level), and each zip goes to the crash reporter's upload
 * (CrashHandler.reportZipToEagle) at that level. A zip that went up is removed; one that did not
 * stays pending, and resumePending sends it again. The callback hears whether every zip went up;
 * no zip to send is a failure.
 */
public final class LogUploader {
    private static final String PENDING_DIR = "log_upload";

    private LogUploader() {
    }

    /** Uploads the whole log folder of the app at the level. */
    public static void uploadAll(CrashReportBack callback, String level) {
        upload(WLog2.getLogTopDir(Utils.getApp()), level, callback);
    }

    /** Uploads one log folder at the level. */
    public static void upload(File logDir, String level, CrashReportBack callback) {
        List<File> zips = new ArrayList<>();
        if (logDir != null) {
            for (LogPackager.PackageUnit unit : LogPackager.buildPackages(logDir, pendingDir(level), level)) {
                zips.add(unit.zipFile);
            }
        }
        send(zips, level, callback);
    }

    /** Sends again the zips that a former upload left pending, each at its level. */
    public static void resumePending(CrashReportBack callback) {
        File[] levels = new File(Utils.getApp().getCacheDir(), PENDING_DIR).listFiles();
        if (levels == null || levels.length == 0) {
            answer(callback, false);
            return;
        }
        List<File> zips = new ArrayList<>();
        for (File levelDir : levels) {
            File[] files = levelDir.listFiles((dir, name) -> name.endsWith(".zip"));
            if (files != null) {
                for (File zip : files) {
                    zips.add(zip);
                }
            }
        }
        send(zips, null, callback);
    }

    private static File pendingDir(String level) {
        return new File(new File(Utils.getApp().getCacheDir(), PENDING_DIR), level);
    }

    /** A null level sends each zip at the level that its pending folder names. */
    private static void send(List<File> zips, String level, CrashReportBack callback) {
        if (zips.isEmpty()) {
            answer(callback, false);
            return;
        }
        AtomicInteger left = new AtomicInteger(zips.size());
        AtomicInteger sent = new AtomicInteger();
        for (File zip : zips) {
            CrashHandler.reportZipToEagle(level != null ? level : zip.getParentFile().getName(), zip, ret -> {
                if (ret != null && ret) {
                    FileUtils.delete(zip);
                    sent.incrementAndGet();
                }
                if (left.decrementAndGet() == 0) {
                    answer(callback, sent.get() == zips.size());
                }
            });
        }
    }

    private static void answer(CrashReportBack callback, boolean success) {
        if (callback != null) {
            callback.onResponse(success);
        }
    }
}
