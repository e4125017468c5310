package skylistener;

import com.selmetix.sky.api.data.SkyMessage;

/**
 * Gets the reply to a Sky packet, or the error that ended it (with the packet's serial number).
 */
public interface SkyMessageListener {
    void onSkyMessageReceive(SkyMessage sky);

    void onSkyError(int errorCode, int serialNum);
}
