package auth;

import com.alibaba.fastjson.JSON;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

/**
 * The signed-in account's data (SkyProcessor's AuthData) as text, for the debug settings' export.
 */
public final class AutoDisposer {
    private AutoDisposer() {
    }

    /** The account data as JSON; "" while no account is signed in. */
    public static String getAuthDataText() {
        AuthData authData = SkyProcessor.getInstance().getAuthData();
        return authData == null ? "" : JSON.toJSONString(authData, true);
    }
}
