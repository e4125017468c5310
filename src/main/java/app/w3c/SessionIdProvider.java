/*
 * Gives the W3C SDK the current session id held by the SkyProcessor singleton.
 */
package app.w3c;

import com.selmetix.lib.w3c.sdk.ISessionIdProvider;
import com.selmetix.sky.SkyProcessor;

public class SessionIdProvider implements ISessionIdProvider {
    @Override
    public String getSessionId() {
        return SkyProcessor.getInstance().getSessionId();
    }
}
