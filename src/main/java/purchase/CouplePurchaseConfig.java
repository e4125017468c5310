package purchase;

/**
 * The in-app purchase switches of the account, loaded after each login. This build has no
 * purchase server: loading finds no purchase, so every purchase stays unpaid.
 */
public class CouplePurchaseConfig {
    private static final CouplePurchaseConfig INSTANCE = new CouplePurchaseConfig();

    private volatile boolean loaded;

    public static CouplePurchaseConfig getInstance() {
        return INSTANCE;
    }

    public void load() {
        loaded = true;
    }

    /**
     * Whether the switch named key (such as the gray display of the page "Home") is on for the
     * account. The switches come from the server, which this build has none of, so none is on.
     */
    public boolean isEnabled(String key) {
        return false;
    }

    /**
     * Whether the fund cards offer the bundled purchase (their buy button): the "WBUY" switch,
     * which is off without a purchase server.
     */
    public boolean isEnabled() {
        return getInt("WBUY") == 1;
    }

    /** The value of the switch named key (1 on, 0 off); 0 for every switch in this build. */
    public int getInt(String key) {
        return isEnabled(key) ? 1 : 0;
    }

    /** The same as getInt, under the name the fund toolbar calls (its "F5Fund" buy entry). */
    public int getSwitch(String key) {
        return getInt(key);
    }
}
