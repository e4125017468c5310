package windinfo.android.bussiness.home.hotstock.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot stocks to show, posted on the message channel: ret holds their codes in rank order,
 * list the stocks the card builds from them. isHistory marks a response restored from the cache.
 * Kept in the cache as JSON.
 */
public class HotStockResponse {
    public boolean isHistory;
    public List<String> ret = new ArrayList<>();
    public List<HotStock> list = new ArrayList<>();
}
