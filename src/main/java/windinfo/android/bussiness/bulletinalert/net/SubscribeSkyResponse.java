package windinfo.android.bussiness.bulletinalert.net;

import java.util.List;

import windinfo.android.bussiness.bulletinalert.model.ESubscribe;

/**
 * The alert service's reply listing the user's subscriptions.
 */
public class SubscribeSkyResponse {
    private List<ESubscribe> eSubscribes;

    public List<ESubscribe> geteSubscribes() {
        return eSubscribes;
    }
}
