package subscribe;

import windinfo.android.bussiness.shell.SubscribeManager;

/**
 * A news web page's live-quote subscriptions (NewsInfoWFCDelegate's webSubscribe* actions):
 * the shell's SubscribeManager with the callback type that delegate hands in.
 */
public class BondStockDistributionViewModel extends SubscribeManager {

    /** Gets each answer as (the page's function, task id, data, code). */
    public interface JsCallback extends SubscribeListener {
    }

    public void setCallback(JsCallback callback) {
        setListener(callback);
    }
}
