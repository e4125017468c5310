package sky;

import com.selmetix.sky.api.data.AuthData;

/**
 * The client a login runs on; after the login it holds the account's data.
 */
public interface LoginClient {
    /** The logged-in account's data; null before a login. */
    AuthData getAuthData();

    /** The site the client is connected to; null while it is not. */
    default com.selmetix.init.config.SkyServerBlock getSkyServerBlock() {
        return null;
    }
}
