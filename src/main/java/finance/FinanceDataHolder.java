package finance;

/**
 * The search client that SearchService keeps for the search it is running.
 */
public class FinanceDataHolder {
}
