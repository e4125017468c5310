package stock;

/** The security-type checks under the name the F9 managers import; see sectype.SecTypeChecks. */
public class SecTypeChecks extends sectype.SecTypeChecks {
    protected SecTypeChecks() {
    }

    /**
     * The securities whose quote page the share's link (the mini program's web page, a "stock"
     * page) shows: the company stocks.
     */
    public static boolean isPrimaryShareType(int type) {
        return isCompanyType(type);
    }

    /** The other securities the share's link shows (its "fund" page): the funds. */
    public static boolean isSecondaryShareType(int type) {
        return isFundType(type);
    }

    /** B shares: no code of the first commit names their type code, so none counts as one. */
    public static boolean isBShare(int type) {
        return false;
    }
}
