package fundcode;

/** The security-type checks under the name the institution comparison list imports; see sectype.SecTypeChecks. */
public class SecTypeChecks extends sectype.SecTypeChecks {
    protected SecTypeChecks() {
    }

    /** Whether the type is a financial institution's (sectype.SecTypeChecks.isFinancialInstitution). */
    public static boolean isInstitution(int type) {
        return isFinancialInstitution(type);
    }
}
