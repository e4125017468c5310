package rights;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

import java.util.List;

/**
 * The signed-in account's rights: the product right codes its login gave (AuthData.productRights)
 * and whether it is a paid (not a trial) account. Nothing counts as held without a login.
 */
public final class AppUtil {
    private AppUtil() {
    }

    /** Whether the signed-in account holds the product right code. */
    public static boolean hasRight(String code) {
        AuthData user = SkyProcessor.getInstance().getUserInfo();
        List<String> rights = user == null ? null : user.productRights;
        return code != null && rights != null && rights.contains(code);
    }

    /** Runs onGranted when the signed-in account holds the product right code. */
    public static void checkPermission(String code, Runnable onGranted) {
        if (hasRight(code) && onGranted != null) {
            onGranted.run();
        }
    }

    /** Whether an account is signed in. */
    public static boolean isLoggedIn() {
        return SkyProcessor.getInstance().getUserInfo() != null;
    }

    /** Whether an account is signed in and it is a paid one, not a trial (experience) account. */
    public static boolean hasPaidPermission() {
        AuthData user = SkyProcessor.getInstance().getUserInfo();
        return user != null && !user.IsExperience;
    }

    /**
     * Whether the account may see the CSI valuations of bonds: as the bond calculator's CSI tab, a
     * paid account.
     */
    public static boolean hasCsiValuationPermission() {
        return hasPaidPermission();
    }

    /**
     * Whether the account's Hong Kong quotes refresh by themselves (else the quote screen shows a
     * manual refresh button). The right's code is not part of this build, so no account holds it.
     */
    public static boolean hasNavRefreshPermission(AuthData user) {
        return false;
    }

    /**
     * Whether the account's US and other delayed markets' quotes refresh by themselves. The
     * right's code is not part of this build, so no account holds it.
     */
    public static boolean hasSecondNavRefreshPermission(AuthData user) {
        return false;
    }
}
