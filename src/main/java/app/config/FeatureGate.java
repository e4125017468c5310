package app.config;

import android.content.Context;
import android.content.Intent;

/**
 * Which edition of the product this build is. This app is the WFT edition (its product code is
 * WFT.M_Android, see windinfo.android.WindInfoConfig).
 */
public final class FeatureGate {
    public static final String EDITION = "wft";

    private FeatureGate() {
    }

    public static boolean isWft() {
        return "wft".equals(EDITION);
    }

    /** Same as isWft; for the callers that use this name. */
    public static boolean isWftEnabled() {
        return isWft();
    }

    /** Whether the gated features are on: they are in the WFT edition, which this build is. */
    public static boolean isEnabled() {
        return isWft();
    }

    /** Whether this build is the WMT edition; this app is not. */
    public static boolean isWmtEnabled() {
        return "wmt".equals(EDITION);
    }

    /** Same as isWmtEnabled; for the callers that use this name. */
    public static boolean isWmt() {
        return isWmtEnabled();
    }

    /** Starts the app's service for a page in the foreground; nothing without a context. */
    public static void startService(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        context.startService(intent);
    }

    /** Whether the title bars show the edition's back view (this edition's) rather than the stock toolbar. */
    public static boolean useBackView() {
        return isWft();
    }

    /** Whether the title bars take the stock edition's toolbar colours; not in this edition. */
    public static boolean useStockToolbar() {
        return !isWft();
    }
}
