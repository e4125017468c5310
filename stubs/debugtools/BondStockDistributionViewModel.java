package debugtools;

/**
 * Stand-in for the UI inspection tool's launcher (a debugging library that no registry serves):
 * there is no inspector in this build, so its menu is neither shown nor dismissed.
 */
public final class BondStockDistributionViewModel {
    private BondStockDistributionViewModel() {
    }

    public static void showUETool() {
    }

    public static void dismissUETool() {
    }
}
