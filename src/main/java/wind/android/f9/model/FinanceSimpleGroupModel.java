package wind.android.f9.model;

/**
 * A group of finance values (one table section: key index, profit, balance sheet, ...) as the F9
 * finance views and StockFinanceData hold them. Only its type is used so far; its fields come with
 * the code that reads them.
 */
public class FinanceSimpleGroupModel {
}
