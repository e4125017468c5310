package stock;

/** The security-type checks under the name the F9 managers import; see sectype.SecTypeChecks. */
public class SecTypeChecks extends sectype.SecTypeChecks {
    protected SecTypeChecks() {
    }
}
