/*
 * Receives the result of the account-initialization screen that MineActivity.startAccountInit
 * launches. On RESULT_OK it sets SkyProcessor's shared accountInitStep to 3, refreshes the
 * activity's account service and logs out. Otherwise it stores the step reported back, so the next
 * launch can resume from it.
 */
package windinfo.android.bussiness.setting;

import android.app.Activity;
import android.content.Intent;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;

import launcher.ActivityResultHandler;

import windinfo.android.bussiness.login.LoginManager;

public class AccountInitResultHandler extends ActivityResultHandler {
    public final MineActivity activity;

    public AccountInitResultHandler(MineActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleResult(int resultCode, Intent intent) {
        try {
            if (resultCode == Activity.RESULT_OK) {
                SkyProcessor.getInstance().accountInitStep = 3;
                MineActivity.getAccountService(activity).refresh();
                LoginManager.INSTANCE.logout();
            } else {
                // 如果未完成所有步驟，记录下完成的步驟
                try {
                    // Defaults to 3 when the extra is absent. A null intent throws here, is caught
                    // below, and leaves the step unchanged.
                    SkyProcessor.getInstance().accountInitStep = intent.getIntExtra("key_step", 3);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.MineActivity$1", throwable);
        }
    }
}
