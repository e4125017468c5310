package app.websubscribe;

import windinfo.android.bussiness.shell.SubscribeManager;

/**
 * A news web page's live-quote subscriptions (NewsShellDelegate2WFC's webSubscribe* actions):
 * the shell's SubscribeManager under the names that delegate calls.
 */
public class BondStockDistributionViewModel extends SubscribeManager {

    /** Gets each answer as (the page's function, task id, data, code). */
    public interface SubscriptionCallback extends SubscribeListener {
    }

    public void setCallback(SubscriptionCallback callback) {
        setListener(callback);
    }

    /** Same as create: opens a subscription answered to the page's function; returns its id. */
    public int createSubscription(String function) {
        return create(function);
    }
}
