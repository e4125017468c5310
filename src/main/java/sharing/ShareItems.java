package sharing;

/** The share settings of a security, by its code. */
public final class ShareItems {
    private ShareItems() {
    }

    public static ShareConfig getConfig(String windCode) {
        return new ShareConfig(windCode);
    }
}
