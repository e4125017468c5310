package app.quote;

/**
 * The header quote subscriptions ({@link quote.BondStockDistributionViewModel}) under the package
 * the individual-stock auction page imports, with its listener form.
 */
public final class BondStockDistributionViewModel {
    private BondStockDistributionViewModel() {
    }

    /** A quote listener whose leader's special data is untyped (not called: see the other form). */
    public interface Callback<T> extends quote.BondStockDistributionViewModel.QuoteListener<T> {
        void setTopSpecialData(Object leader, String specialData, int requestCode);
    }

    public static quote.BondStockDistributionViewModel getInstance() {
        return quote.BondStockDistributionViewModel.getInstance();
    }
}
