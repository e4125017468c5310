/*
 * Final step of the privacy-refusal exit: ConfigSettingPrivacyCallback posts it with a delay, and
 * it hides that callback's activity progress indicator and then ends the process with status 0.
 */
package windinfo.android.bussiness.shell;

import com.selmetix.log.log1.Logger;

public class ExitAppRunnable implements Runnable {
            public final ConfigSettingPrivacyCallback callback;
            
            @Override
            public void run() {
                try {
                    // 退出应用
                    this.callback.activity.hideProgressMum();
                    // This ends the whole process, not just the activity.
                    System.exit(0);
                }
                catch (Throwable t) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.ConfigSettingActivity$7$1", t);
                }
            }

    
            public ExitAppRunnable(final ConfigSettingPrivacyCallback callback) {
                this.callback = callback;
            }
}
