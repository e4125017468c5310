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

    /** The types whose watch-list rows carry their remaining years (the bonds). */
    public static boolean hasRemainingYears(int type) {
        return isBondType(type);
    }

    /** The types whose watch-list rows show their remaining years under the name: the bonds. */
    public static boolean isRemainingYearsVisible(int type) {
        return hasRemainingYears(type);
    }
}
