package user;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

/** The signed-in user, as the keys of the user's own settings name it. */
public final class UserSession {
    private UserSession() {
    }

    /** The user's account id; "" with no session. */
    public static String getUserKey() {
        AuthData authData = SkyProcessor.getInstance().getAuthData();
        return authData == null ? "" : String.valueOf(authData.AccountID);
    }
}
