package windinfo.android.bussiness.limitupseizeup.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * One stock row of the limit-up list, as LimitUpSeizeView.showLimitUpList hands the list on: the
 * stock and its value of each column, keyed by the column's name (LimitSort), as the answer of
 * LimitUpSeizeManager.fetchTopicStocks gives them. The quote fields follow the pushed quote.
 */
public class LimitUpDetailModel {
    public String windCode;
    public String stockName;
    public Map<String, String> fields = new HashMap<>();
    /** The pushed latest price and change rate; NaN until a quote arrives. */
    public double newPrice = Double.NaN;
    public double changeRangeRate = Double.NaN;
}
