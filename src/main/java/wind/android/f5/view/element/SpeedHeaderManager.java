package wind.android.f5.view.element;

/**
 * Helpers of the quote detail page's header.
 */
public final class SpeedHeaderManager {
    private SpeedHeaderManager() {
    }

    /** The text of a security attribute tag (e.g. "CDR", "科"): the name trimmed, "" for none. */
    public static String dealStockAttrName(String name) {
        return name == null ? "" : name.trim();
    }
}
