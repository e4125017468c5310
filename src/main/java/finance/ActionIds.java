package finance;

/**
 * The client of a product search (see SearchService.startSearch).
 */
public class ActionIds extends FinanceDataHolder {
}
