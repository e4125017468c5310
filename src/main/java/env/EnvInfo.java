package env;

import com.blankj.utilcode.util.AppUtils;

import java.util.Locale;

/**
 * Facts about the installed build that the about page shows.
 */
public final class EnvInfo {
    public static final EnvInfo INSTANCE = new EnvInfo();

    private EnvInfo() {
    }

    /** The build (version code) of the installed app, e.g. "Build 1203"; "" when unknown. */
    public String getBuildInfo() {
        int code = AppUtils.getAppVersionCode();
        return code <= 0 ? "" : "Build " + code;
    }

    /** Whether the second copyright line (the Chinese company line) is shown: in Chinese only. */
    public boolean showCopyrightLine2() {
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }
}
