package tracking;

/**
 * Page ids that the user-action reports send as the page an action started from (FromPageID).
 */
public final class ActionKeys {
    /** The product tab of the main screen: the function id it reports when it shows. */
    public static final String PRODUCT_PAGE_ID = "922605410002";

    private ActionKeys() {
    }
}
