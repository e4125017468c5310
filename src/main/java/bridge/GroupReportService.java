package bridge;

import android.app.Application;

import com.tencent.tinker.entry.ApplicationLike;

import appcontext.AppContextHolder;

import windinfo.android.WindInfoConfig;

/**
 * The app's side of AppContextHolder: the app's configuration (WindInfoConfig, which AppContextHolder
 * hands to the modules as their InitConfig); it also tells the app's information and shuts the
 * app's modules down when the application ends.
 */
public class GroupReportService extends WindInfoConfig {
    /**
     * Made by the application's ApplicationLike for its application.
     */
    public GroupReportService(Application application, ApplicationLike applicationLike) {
        super(application, applicationLike);
    }

    /**
     * The installed package's version.
     */
    public AppInfo getAppInfo() {
        return new AppInfo(AppContextHolder.getContext().getVersion());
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
