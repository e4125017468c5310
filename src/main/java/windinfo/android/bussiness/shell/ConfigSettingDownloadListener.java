/*
 * File-check callback for the config setting web view's downloads: it rejects every extension for
 * any URL and writes an error's message to the debug log.
 */
package windinfo.android.bussiness.shell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.explorer.FileCheckCallback;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

public class ConfigSettingDownloadListener implements FileCheckCallback {
    public final ConfigSettingActivity activity;

    public ConfigSettingDownloadListener(ConfigSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isExtensionAllowed(@NonNull String extension, @NonNull String url) {
        // False for every extension and URL, so no file passes this check.
        return false;
    }

    @Override
    public void onError(@Nullable Exception e) {
        try {
            // A null exception logs nothing.
            if (e != null) {
                LogHelper.d("webView setDownloadListener", "下载错误: " + e.getMessage());
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.ConfigSettingActivity$2", t);
        }
    }
}
