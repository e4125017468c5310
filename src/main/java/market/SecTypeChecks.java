package market;

/**
 * The security-type checks under the name FinanceDetailFragment imports: tools.SecTypeChecks's.
 */
public class SecTypeChecks extends tools.SecTypeChecks {
}
