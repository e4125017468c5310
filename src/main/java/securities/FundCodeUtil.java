package securities;

/** The security lookups under the name the old fund toolbar imports; see security.FundCodeUtil. */
public class FundCodeUtil extends security.FundCodeUtil {
    protected FundCodeUtil() {
    }
}
