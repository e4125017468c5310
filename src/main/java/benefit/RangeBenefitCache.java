package benefit;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import windinfo.android.bussiness.home.fund.model.RangeBenefitInfo;

/**
 * The labels of the return ranges that the fund cards show next to a return, by the range's key
 * (a fund entry's fundDesc): the common ranges are known from the start, and put adds or replaces
 * one (e.g. a range the fund server names).
 */
public class RangeBenefitCache {
    public static final RangeBenefitCache holder = new RangeBenefitCache();

    private final Map<String, RangeBenefitInfo> benefits = new LinkedHashMap<>();

    public RangeBenefitCache() {
        put(new RangeBenefitInfo("1W", "近一周", "1 Week"));
        put(new RangeBenefitInfo("1M", "近一月", "1 Month"));
        put(new RangeBenefitInfo("3M", "近三月", "3 Months"));
        put(new RangeBenefitInfo("6M", "近六月", "6 Months"));
        put(new RangeBenefitInfo("1Y", "近一年", "1 Year"));
        put(new RangeBenefitInfo("2Y", "近两年", "2 Years"));
        put(new RangeBenefitInfo("3Y", "近三年", "3 Years"));
        put(new RangeBenefitInfo("5Y", "近五年", "5 Years"));
        put(new RangeBenefitInfo("YTD", "今年以来", "YTD"));
        put(new RangeBenefitInfo("SE", "成立以来", "Since Inception"));
    }

    /** The labels by range key (a copy; an unknown or null key gives null). */
    public synchronized Map<String, RangeBenefitInfo> getBenefits() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(benefits));
    }

    /** Adds or replaces the label of info.key; an info without a key is ignored. */
    public synchronized void put(RangeBenefitInfo info) {
        if (info != null && info.key != null) {
            benefits.put(info.key, info);
        }
    }

    /** The shared cache's labels by range key, for the callers that read them on the class. */
    public static Map<String, RangeBenefitInfo> getRangeMap() {
        return holder.getBenefits();
    }
}
