package query;

import stockname.StockNameQuery;

/**
 * Asks for the names of the securities a list shows; StockNameQuery keeps each name it finds
 * (FundCodeUtil), and the callback hears, on the main thread, that the names are in.
 */
public final class QueryManager {
    private QueryManager() {
    }

    public interface QueryCallback extends StockNameQuery.Callback {
    }

    public static void query(String[] codes, QueryCallback callback) {
        StockNameQuery.query(codes, callback);
    }
}
