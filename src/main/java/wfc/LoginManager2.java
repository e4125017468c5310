package wfc;

/**
 * The check of the account's WFC (the app's own product) rights that follows a login. It is due
 * once per process; a forced check runs even when it is not due.
 */
public class LoginManager2 {
    private static final LoginManager2 INSTANCE = new LoginManager2();

    private static boolean checked;
    private static long lastCheckTime;
    /** Set once the app's launch has finished (markLaunched). */
    private static volatile boolean launched;
    /** Whether the vendor download page is due to be shown (once) on the main screen. */
    private static volatile boolean pendingDownload;

    protected LoginManager2() {
    }

    public static LoginManager2 getInstance() {
        return INSTANCE;
    }

    public boolean needsCheck() {
        synchronized (LoginManager2.class) {
            return !checked;
        }
    }

    public void startCheck(boolean force) {
        synchronized (LoginManager2.class) {
            if (checked && !force) {
                return;
            }
            checked = true;
            lastCheckTime = System.currentTimeMillis();
        }
    }

    /** Makes the rights check due again (true), e.g. after an upload that may change the rights. */
    public void setNeedsRefresh(boolean needsRefresh) {
        synchronized (LoginManager2.class) {
            checked = !needsRefresh;
        }
    }

    public boolean isLoggedIn() {
        return windinfo.android.bussiness.login.LoginManager.INSTANCE.isLoggedIn();
    }

    /**
     * Whether a full (not trial) account is logged in: false without a login or its account data.
     */
    public boolean isFormalUser() {
        com.selmetix.sky.api.data.AuthData data = com.selmetix.sky.SkyProcessor.getInstance().getAuthData();
        return isLoggedIn() && data != null && !data.IsExperience;
    }

    /** Whether a desktop (PC) terminal account is logged in (SkyProcessor.accountType 1). */
    public boolean isPcAccount() {
        return isLoggedIn() && com.selmetix.sky.SkyProcessor.getInstance().accountType == 1;
    }

    /** Whether the account's rights are restricted: anything but a full account. */
    public boolean isRestricted() {
        return !isFormalUser();
    }

    /**
     * Whether the WFC rights give the watch-list title bar its extra icon; they come from the
     * rights server, which this build has no connection to, so never.
     */
    public boolean isExtraIconEnabled() {
        return false;
    }

    /**
     * Whether the WFC rights mark the account's company for highlighting (the personal centre shows
     * its name in blue); they come from the rights server, which this build has no connection to,
     * so never.
     */
    public boolean isHighlightCompany() {
        return false;
    }

    /** The same as isLoggedIn, under the name some callers use. */
    public boolean isLogin() {
        return isLoggedIn();
    }

    /** Marks the app's launch as finished; the main screen calls it when its launch ends. */
    public static void markLaunched() {
        launched = true;
    }

    public boolean hasPendingDownload() {
        return pendingDownload;
    }

    public void setPendingDownload(boolean pending) {
        pendingDownload = pending;
    }

    /** The download page is not shown before the app's launch has finished. */
    public boolean isDownloadAllowed() {
        return launched;
    }
}
