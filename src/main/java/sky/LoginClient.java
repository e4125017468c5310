package sky;

import com.selmetix.init.config.SkyServerBlock;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.api.data.SkyMessage;

/**
 * The client a login runs on; after the login it holds the account's data. The login plug-ins
 * move it to another site of the pool (setSkyServerBlock) and ask the server on it (sendRequest).
 */
public interface LoginClient {
    /** The logged-in account's data; null before a login. */
    AuthData getAuthData();

    /** The logged-in user's id; 0 before a login. */
    int getUserId();

    /** The site the client is connected to; null while it is not. */
    SkyServerBlock getSkyServerBlock();

    /** The site the client connects to at its next login. */
    void setSkyServerBlock(SkyServerBlock block);

    /**
     * Sends the request and waits up to timeoutMillis for the reply; null when none came.
     * onMainThread: whether the reply is handed over on the main thread.
     */
    SkyMessage sendRequest(Object request, long timeoutMillis, boolean onMainThread);
}
