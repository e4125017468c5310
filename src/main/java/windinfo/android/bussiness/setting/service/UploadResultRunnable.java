/*
 * Applies an upload result on the main thread: it stores the current time as the last submission,
 * hides progress, updates the upload row's right-hand text and shows a success or failure toast.
 * The time is recorded whether the upload succeeded or failed.
 */
package windinfo.android.bussiness.setting.service;

import android.text.TextUtils;

import app.config.ConfigStore;
import app.config.DateUtils3;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import app.ids.StringRes2;

public class UploadResultRunnable implements Runnable {

    private final boolean success;
    private final UploadLogCallback callback;


    public UploadResultRunnable(UploadLogCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {

        // Uses the same key and format as handleMessage, so onCreate shows the same text on the
        // next visit.
        String submmit_time = DateUtils3.getInstance().formatNow("yyyy-MM-dd HH:mm");
        ConfigStore.getInstance().putString("log_update_time", submmit_time);

        callback.getActivity().hideProgressMum();
        if (!TextUtils.isEmpty(submmit_time)) {
            // The row may not exist yet, so each update is guarded against null.
            if (callback.getActivity().uploadLogItem != null) {
                callback.getActivity().uploadLogItem.setRightText(submmit_time);
            }
        } else {
            if (callback.getActivity().uploadLogItem != null) {
                callback.getActivity().uploadLogItem.setRightText(ResourceUtils2.getString(StringRes2.not_uploaded));
            }
        }
        if (success) {
            //上传成功
            ToastUtils2.showRes(StringRes2.disk_upload_success);
        } else {
            // 上传失败
            ToastUtils2.showRes(StringRes2.disk_upload_failed);
        }
    }

}
