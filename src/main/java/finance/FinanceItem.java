package finance;

/**
 * One line item of a finance table (a row of a balance sheet, profit or cash-flow statement, or key-index table), as StockFinanceData keeps them per table.
 * Only its type is used so far; its fields come with the code that reads them.
 */
public class FinanceItem {
}
