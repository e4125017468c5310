package switches;

/**
 * purchase.CouplePurchaseConfig (the account's purchase switches) under the name the fund toolbar imports.
 */
public final class CouplePurchaseConfig {
    private CouplePurchaseConfig() {
    }

    public static purchase.CouplePurchaseConfig getInstance() {
        return purchase.CouplePurchaseConfig.getInstance();
    }
}
