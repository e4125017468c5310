package finance;

/**
 * One reporting season entry of the finance screens, as StockFinanceData keeps them.
 * Only its type is used so far; its fields come with the code that reads them.
 */
public class SeasonItem {
}
