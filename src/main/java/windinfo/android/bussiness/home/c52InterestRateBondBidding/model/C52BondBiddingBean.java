package windinfo.android.bussiness.home.c52InterestRateBondBidding.model;

import java.util.List;

/**
 * The answer of the fixed-income server's AjaxRedisUnlockHandler: data[0] is itself the JSON text
 * of the C52IssueModel list.
 */
public class C52BondBiddingBean {
    public List<String> data;
}
