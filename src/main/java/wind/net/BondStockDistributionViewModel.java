package wind.net;

/**
 * The voice-call message sender {@link WindNetApi}, under the name some callers reach it by.
 */
public class BondStockDistributionViewModel extends WindNetApi {
    private static final BondStockDistributionViewModel INSTANCE = new BondStockDistributionViewModel();

    public static BondStockDistributionViewModel getInstance() {
        return INSTANCE;
    }
}
