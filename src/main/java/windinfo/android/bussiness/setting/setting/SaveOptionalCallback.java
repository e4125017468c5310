/*
 * Listener passed to the remote save request in SwitchSettingActivity.saveOptionalType; it carries
 * the activity and the tapped row index. On success it posts an ApplyTypeHandler message, which
 * moves the check icon and stores the choice locally. On error it posts an ErrorToastHandler
 * message, so the local setting stays as it was. The result data and error codes are never
 * inspected.
 */
package windinfo.android.bussiness.setting.setting;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import skydata.SkyResult;

import pu.AsyncRunner;

public class SaveOptionalCallback implements ISkyDataListenerEx {
    public final SwitchSettingActivity activity;
    public final int optionValue;


    public SaveOptionalCallback(SwitchSettingActivity activity, int optionValue) {
        this.activity = activity;
        this.optionValue = optionValue;
    }

    @Override
    public void OnSkyCallback(SkyResult skyResult) {
        try {
            AsyncRunner.create(new ApplyTypeHandler(this)).send(0);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity$3", e);
        }
    }

    @Override
    public void OnSkyError(int sky_err_code, int sky_err_subcode) {
        try {
            AsyncRunner.create(new ErrorToastHandler(this)).send(0);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SwitchSettingActivity$3", e);
        }
    }
}
