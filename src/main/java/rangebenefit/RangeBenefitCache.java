package rangebenefit;

import java.util.Map;

import windinfo.android.bussiness.home.fund.model.RangeBenefitInfo;

/**
 * benefit.RangeBenefitCache (the return ranges' labels) under the name the track adapter imports.
 */
public class RangeBenefitCache {
    public static final RangeBenefitCache instance = new RangeBenefitCache();

    private RangeBenefitCache() {
    }

    /** The labels by range key, from benefit.RangeBenefitCache. */
    public Map<String, RangeBenefitInfo> getRangeMap() {
        return benefit.RangeBenefitCache.holder.getBenefits();
    }
}
