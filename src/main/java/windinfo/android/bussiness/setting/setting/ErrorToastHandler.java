/*
 * Handles the message that SaveOptionalCallback posts when the remote save fails. It shows a short
 * toast made from two string resources joined end to end. The held callback is never read, and any
 * throwable is only logged.
 */
package windinfo.android.bussiness.setting.setting;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.selmetix.log.log1.Logger;

import app.ids.StringRes2;

import app.config.ResourceUtils2;

import pu.AsyncRunner;

public class ErrorToastHandler implements AsyncRunner.MessageCallback {
    public final SaveOptionalCallback callback;


    public ErrorToastHandler(SaveOptionalCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            ToastUtils.showShort(ResourceUtils2.getString(StringRes2.add_optional_setting) + ResourceUtils2.getString(StringRes2.err_msg));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity$3$1", e);
        }
    }
}
