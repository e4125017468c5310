/*
 * Callback handed to the auth manager when a product auth id is registered. When the result
 * arrives it ignores the response and asks the activity's auth manager to fetch and save the auth
 * info. Any throwable is logged rather than rethrown.
 */
package windinfo.android.bussiness.shell;

import com.selmetix.log.log1.Logger;
import com.selmetix.shell.h5hook.AuthResponse;
import com.selmetix.sky.protocol.processor.IRequestCall;

class AuthInfoSaveCall implements IRequestCall<AuthResponse> {
        final ConfigSettingAuthListener listener;
        public AuthInfoSaveCall(final ConfigSettingAuthListener listener) {
            this.listener = listener;
        }

        @Override
        public void call(final AuthResponse result) {
            try {
                ConfigSettingActivity.getAuthManager(this.listener.activity).requestAuthInfoAndSave();
            }
            catch (Throwable t) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.ConfigSettingActivity$5$1", t);
            }
        }
}
