/*
 * Runs once SaveOptionalCallback's success path has posted a message. It applies the callback's
 * stored option index to its activity through SwitchSettingActivity.applyOptionalType, and any
 * throwable is logged rather than rethrown.
 */
package windinfo.android.bussiness.setting.setting;

import android.os.Message;

import com.selmetix.log.log1.Logger;

import pu.AsyncRunner;

public class ApplyTypeHandler implements AsyncRunner.MessageCallback {

    public final SaveOptionalCallback callback;

    public ApplyTypeHandler(SaveOptionalCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            SwitchSettingActivity.applyOptionalType(callback.activity, callback.optionValue);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity$3$2", e);
        }
    }
}
