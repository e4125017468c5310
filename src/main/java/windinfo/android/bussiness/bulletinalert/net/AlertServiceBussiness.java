package windinfo.android.bussiness.bulletinalert.net;

import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.model.IntegerToken;

/**
 * The alert service's business object: adds and deletes the user's alert subscriptions. The
 * listener's render gets the reply (AddEdbSubResponse, ModifySubResponse).
 */
public interface AlertServiceBussiness {
    /** Subscribes userId to update alerts of the EDB indicator code. */
    IntegerToken addEdbAlertSubscribe(int userId, String code, BaseRequestObjectListener listener);

    /** Deletes the subscription with the id AlertDataManager keeps for it. */
    IntegerToken deleteSubscribes(int subscribeId, BaseRequestObjectListener listener);
}
