package skycallback;

import skylistener.SkyMessageListener;

/**
 * Gets the reply to a Sky packet it was set as the receiver of. A receiver that only reads replies
 * lets an error end the request without a reply.
 */
public interface SkyReceiver extends SkyMessageListener {
    @Override
    default void onSkyError(int errorCode, int serialNum) {
    }
}
