package observer;

/**
 * Told when the market (speed) connection's status changes, once registered with
 * notifier.SpeedStatusNotifier; status 0 means the connection is up again.
 */
public interface BondStockDistributionViewModel {
    void onSpeedStatusChange(int status, String msg);
}
