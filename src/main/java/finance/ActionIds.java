package finance;

/**
 * The client of a product search (see SearchService.startSearch), told the outcome of a request
 * through onResult.
 */
public class ActionIds extends FinanceDataHolder {

    /** The request's result: its data, and errCode 0 on success. The plain client ignores it. */
    public void onResult(Object data, int errCode) {
    }
}
