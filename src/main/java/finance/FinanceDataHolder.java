package finance;

import java.util.HashMap;
import java.util.Map;

/**
 * The search client that SearchService keeps for the search it is running. The process-wide
 * instance also keeps the latest reply of each finance query (by its command), until a screen
 * that is done with them clears it.
 */
public class FinanceDataHolder {
    private static final FinanceDataHolder INSTANCE = new FinanceDataHolder();

    private final Map<String, Object> replies = new HashMap<>();

    public static FinanceDataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String command, Object reply) {
        replies.put(command, reply);
    }

    public synchronized void clear() {
        replies.clear();
    }
}
