package windinfo.android.bussiness.limitupseizeup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of topic stocks, as LimitUpSeizeManager.fetchTopicStocks reads it from the answer's
 * resultObject: the rows of the page and the count of all rows.
 */
public class LimitUpInfoModel {
    public int total;
    public List<LimitUpDetailModel> list = new ArrayList<>();
}
