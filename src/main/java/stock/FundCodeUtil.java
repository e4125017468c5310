package stock;

/** The security lookups under the name the F5 toolbar's share imports; see sectype.FundCodeUtil. */
public class FundCodeUtil extends sectype.FundCodeUtil {
    protected FundCodeUtil() {
    }

    /** What is known of the code (its short name, type); never null. */
    public static fundcode.FundCodeUtil.CodeInfo getSecInfo(String windCode) {
        return getSecurityInfo(windCode);
    }

    /** The name a share shows the code by: its short name, else the code itself. */
    public static String getDisplayName(String windCode) {
        String name = getSecurityInfo(windCode).shortName;
        return name == null || name.isEmpty() ? windCode : name;
    }
}
