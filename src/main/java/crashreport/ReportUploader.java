package crashreport;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.selmetix.log.crash.CrashHandler;
import com.selmetix.log.crash.CrashReportBack;
import com.selmetix.log.log1.Logger;

import java.io.File;

/**
 * Uploads a log folder on request (the settings' "upload log"): packs the folder into one zip
 * beside it and hands the zip to the crash reporter's upload (CrashHandler.reportZipToEagle) at the
 * given level. The callback hears the upload's result; a missing folder or a failed zip is a failure.
 * The zip is removed once the upload has answered.
 */
public final class ReportUploader {
    private static final String TAG = "ReportUploader";

    private ReportUploader() {
    }

    public static void upload(String level, File logDir, final CrashReportBack callback) {
        try {
            if (logDir == null || !logDir.exists()) {
                answer(callback, false);
                return;
            }
            final File zipFile = new File(logDir.getParentFile(), logDir.getName() + "_" + level + ".zip");
            FileUtils.delete(zipFile);
            if (!ZipUtils.zipFile(logDir, zipFile)) {
                answer(callback, false);
                return;
            }
            CrashHandler.reportZipToEagle(level, zipFile, ret -> {
                FileUtils.delete(zipFile);
                answer(callback, ret != null && ret);
            });
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(TAG, e);
            answer(callback, false);
        }
    }

    private static void answer(CrashReportBack callback, boolean success) {
        if (callback != null) {
            callback.onResponse(success);
        }
    }
}
