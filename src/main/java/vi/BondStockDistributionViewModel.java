package vi;

/**
 * A view that holds loaded data or requests while it shows; its page calls dispose when it goes, and
 * the view drops them.
 */
public interface BondStockDistributionViewModel {
    void dispose();
}
