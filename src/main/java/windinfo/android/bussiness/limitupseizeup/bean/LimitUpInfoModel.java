package windinfo.android.bussiness.limitupseizeup.bean;

/**
 * One page of topic stocks, as LimitUpSeizeManager.fetchTopicStocks reads it from the answer's
 * resultObject.
 */
public class LimitUpInfoModel {
}
