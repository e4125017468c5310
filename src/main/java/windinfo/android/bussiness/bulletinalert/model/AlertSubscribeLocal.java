package windinfo.android.bussiness.bulletinalert.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A bulletin subscription as its settings row shows it: the subscription's name and the
 * securities it watches.
 */
public class AlertSubscribeLocal {
    public final ESubscribe subscribe;

    public AlertSubscribeLocal(ESubscribe subscribe) {
        this.subscribe = subscribe;
    }

    public String getName() {
        return subscribe.getName();
    }

    public List<String> getWindCodes() {
        return subscribe.getWindCodes() == null ? new ArrayList<>() : subscribe.getWindCodes();
    }
}
