package finance;

/**
 * One security waiting for its finance data, as StockFinanceData keeps them.
 * Only its type is used so far; its fields come with the code that reads them.
 */
public class StockItem {
}
