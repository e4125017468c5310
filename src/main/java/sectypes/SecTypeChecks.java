package sectypes;

/** The security-type checks under the name the category code imports; see sectype.SecTypeChecks. */
public class SecTypeChecks extends sectype.SecTypeChecks {
    protected SecTypeChecks() {
    }
}
