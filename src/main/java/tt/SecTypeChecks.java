package tt;

/** The security-type checks under the name some category and F9 code imports; see sectype.SecTypeChecks. */
public class SecTypeChecks extends sectype.SecTypeChecks {
    protected SecTypeChecks() {
    }

    /** US securities: the US stocks (isUsStock). */
    public static boolean isUsSecurity(int type) {
        return isUsStock(type);
    }
}
