/*
 * Reacts to the service privacy dialog shown over the config setting activity. A positive click
 * closes the activity. A negative click of type 0 shows the dialog again as type 1. Any other type
 * records a refusal: it keeps the new service version as the old one, reports the disagreement,
 * clears the agreed flag, finishes every app task, shows a progress indicator and runs
 * clearDataAndExit on a worker thread. That method logs out, notifies a data change and posts
 * ExitAppRunnable, which ends the process.
 */
package windinfo.android.bussiness.shell;

import android.app.ActivityManager;
import android.text.TextUtils;

import com.selmetix.log.log1.Logger;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;

import app.config.ConfigStore;
import app.config.ThreadUtil;

import app.event.EventNames;

import windinfo.android.ServicePrivacyDialogFragment;
import windinfo.android.WindStartAppSplash;
import windinfo.android.bussiness.login.LoginManager;
import windinfo.android.bussiness.setting.MineActivity;

public class ConfigSettingPrivacyCallback implements ServicePrivacyDialogFragment.PrivacyDialogListener {
    public final ConfigSettingActivity activity;

    @Override
    public void onPositiveClick(final int type) {
        try {
            this.activity.finish();
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.ConfigSettingActivity$7", t);
        }
    }

    @Override
    public void onNegativeClick(final int type) {
        try {
            if (type == 0) {
                ConfigSettingActivity.showServicePrivacyDialog(this.activity,  1);
            }
            else {
                final String version = ConfigStore.getInstance().getString("serviceVersion_new", "");
                // An empty new version leaves the stored old version as it was, though the report
                // below still sends the empty value.
                if (!TextUtils.isEmpty(version)) {
                    ConfigStore.getInstance().putString("serviceVersion_old", version);
                }
                WindStartAppSplash.reportUserAction(EventNames.disagreePrivacyAgreement, version);
                ConfigStore.getInstance().putBoolean("isPoliciesAgreed", false);
                // The "activity" service name yields the ActivityManager, and the cast relies on
                // that.
                final ActivityManager activityManager = (ActivityManager)this.activity.context.getSystemService("activity");
                for (final ActivityManager.AppTask appTask : activityManager.getAppTasks()) {
                    appTask.finishAndRemoveTask();
                }
                this.activity.showProgressMum();
                // Logout and notification run off the calling thread; the progress indicator shown
                // above stays up until ExitAppRunnable hides it.
                ThreadUtil.execute(this::clearDataAndExit);
            }
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.ConfigSettingActivity$7", t);
        }
    }

    public final void clearDataAndExit() {
        try {
            try {
                LoginManager.instance.logout();
                ServiceLocator.get(RalraTorApi.class).notifyDataChanged();
                // The exit is posted only after logout and notification both return, and it runs
                // 1500 ms later; an Exception from either skips the exit and is logged instead.
                this.activity.postDelayed(new ExitAppRunnable(this), 1500L);
            }
            catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(MineActivity.class.getName(), e);
            }
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.ConfigSettingActivity$7", t);
        }
    }

    public ConfigSettingPrivacyCallback(ConfigSettingActivity activity) {
        this.activity = activity;
    }

}
