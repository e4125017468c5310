package skylistener;

import com.selmetix.sky.api.data.SkyMessage;

/**
 * Gets the reply to a request sent on a Sky connection; T is what the reply is read into. A
 * receiver that is also a SkyMessageListener gets the request's errors too.
 */
public interface SkyReceiver<T> {
    void onSkyMessageReceive(SkyMessage sky);
}
