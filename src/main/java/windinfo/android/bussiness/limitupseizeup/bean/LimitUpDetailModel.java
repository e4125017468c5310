package windinfo.android.bussiness.limitupseizeup.bean;

/**
 * One stock row of the limit-up list, as LimitUpSeizeView.showLimitUpList hands the list on.
 */
public class LimitUpDetailModel {
}
