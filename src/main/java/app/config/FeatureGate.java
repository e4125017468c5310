package app.config;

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
}
