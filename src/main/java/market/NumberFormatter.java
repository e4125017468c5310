package market;

/**
 * The number and report-date formats under the name FinanceDetailFragment imports: tools.NumberFormatter's.
 */
public class NumberFormatter extends tools.NumberFormatter {
    protected NumberFormatter() {
    }
}
