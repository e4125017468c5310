/*
 * Handles the user's answer in the info-authorization pop-up shown over the config setting
 * activity. Allowing registers the query result's product auth id through the activity's auth
 * manager, with an AuthInfoSaveCall that saves auth info once registration answers, and then
 * reloads the page in the web view. Disallowing closes the activity. Throwables in either path are
 * logged, not rethrown.
 */
package windinfo.android.bussiness.shell;

import com.selmetix.log.log1.Logger;
import com.selmetix.shell.h5hook.QueryResult;
import com.milerix.android.dialog.InfoAuthPopUpView;

public class ConfigSettingAuthListener implements InfoAuthPopUpView.AuthListener {
        public final ConfigSettingActivity activity;
        public final QueryResult result;

        @Override
        public void onAllow() {
            try {
                // Nothing happens, not even the reload, when the result has no product auth id or
                // the activity has no auth manager.
                if (result.getPrdAuthId() != null && ConfigSettingActivity.getAuthManager(this.activity) != null) {
                    ConfigSettingActivity.getAuthManager(this.activity).registerProductUserAuthInfo(result.getPrdAuthId(), new AuthInfoSaveCall(this));
                    // The reload is issued here, right after the registration call, and not from
                    // AuthInfoSaveCall.
                    activity.webView.loadUrl(ConfigSettingActivity.getPageUrl(activity));
                }
            }
            catch (Throwable t) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.ConfigSettingActivity$5", t);
            }
        }
        
        @Override
        public void onDisallow() {
            try {
                activity.finish();
            }
            catch (Throwable t) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.ConfigSettingActivity$5", t);
            }
        }

    
        public ConfigSettingAuthListener(final ConfigSettingActivity activity, final QueryResult result) {
            this.activity = activity;
            this.result = result;
        }
}
