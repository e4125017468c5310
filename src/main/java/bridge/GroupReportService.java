package bridge;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.tinker.entry.ApplicationLike;

import appcontext.AppContextHolder;

/**
 * The app's side of AppContextHolder: tells the app's information and shuts the app's modules
 * down when the application ends.
 */
public class GroupReportService {
    private final Application application;
    private final ApplicationLike applicationLike;

    public GroupReportService(Application application, ApplicationLike applicationLike) {
        this.application = application;
        this.applicationLike = applicationLike;
    }

    /**
     * The installed package's version.
     */
    public AppInfo getAppInfo() {
        String version = "";
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            if (info.versionName != null) {
                version = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // the running package is always installed
        }
        return new AppInfo(version);
    }

    public void shutdown() {
        AppContextHolder.terminateModules();
    }

    public static class AppInfo {
        private final String version;

        public AppInfo(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }
    }
}
