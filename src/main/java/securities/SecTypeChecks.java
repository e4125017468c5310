package securities;

/** The security-type checks under the name the old fund toolbar imports; see security.SecTypeChecks. */
public class SecTypeChecks extends security.SecTypeChecks {
    protected SecTypeChecks() {
    }

    /** The types whose alert button opens the price alert page: security.SecTypeChecks.isAlertType's. */
    public static boolean isPriceAlertType(int type) {
        return isAlertType(type);
    }

    /** The types that have F9 data pages (tab tables in F5ViewPagerData): funds, companies, bonds, indices. */
    public static boolean hasF9Info(int type) {
        return isFundType(type) || isCompanyType(type) || isBondType(type) || isIndexType(type);
    }
}
