/*
 * Relays the log uploader's completion to the screen: onResponse logs the outcome, then posts an
 * UploadResultRunnable to the main thread, which reaches the activity through getActivity.
 */
package windinfo.android.bussiness.setting.service;

import com.selmetix.log.crash.CrashReportBack;
import com.selmetix.log.log1.Logger;

import app.config.ThreadUtil;

public class UploadLogCallback implements CrashReportBack {

    private final CustomerServiceActivity activity;

    public CustomerServiceActivity getActivity() {
        return this.activity;
    }


    public UploadLogCallback(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean success) {
        Logger.getInstance().saveThrowableLog("上传日志：" + success);
        // Posted to the main thread because the runnable changes views and shows toasts.
        ThreadUtil.runOnMain(new UploadResultRunnable(this, success));
    }

}
