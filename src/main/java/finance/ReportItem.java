package finance;

/**
 * One report period of a security's finance reports, as StockFinanceData keeps them.
 * Only its type is used so far; its fields come with the code that reads them.
 */
public class ReportItem {
}
