package d7;

/**
 * purchase.CouplePurchaseConfig (the account's purchase switches) under the name the fund card imports.
 */
public final class CouplePurchaseConfig {
    private CouplePurchaseConfig() {
    }

    /** The account's purchase switches. */
    public static purchase.CouplePurchaseConfig get() {
        return purchase.CouplePurchaseConfig.getInstance();
    }
}
