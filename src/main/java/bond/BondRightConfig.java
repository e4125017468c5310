package bond;

import java.util.ArrayList;
import java.util.List;

/**
 * The bond rights that the debug settings' rights list offers besides the administrator's: the
 * extra rights (none are configured in this build) and the CSI valuation right (BD_DC_CSIV), which
 * the app asks the server for (WindInfoConfig's permission codes).
 */
public final class BondRightConfig {
    /** Rights offered when the account holds them. */
    public static final List<String> extraRights = new ArrayList<>();

    private BondRightConfig() {
    }

    public static boolean hasExtraRights() {
        return !extraRights.isEmpty();
    }

    /** Whether the CSI valuation right is one the app asks for; it is in this build. */
    public static boolean isCsivEnabled() {
        return true;
    }
}
