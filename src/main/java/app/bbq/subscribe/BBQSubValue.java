package app.bbq.subscribe;

import com.selmetix.log.log1.Logger;

import java.util.List;

import app.config.JsonUtils2;
import indicator.BondDailyTradeItem;
import indicator.PushDetail;

/**
 * 指标解析后的值
 */
public class BBQSubValue {
    /**
     * 分析指标类型
     */
    public String itemType;
    /**
     * 目标对象唯一性标识
     */
    public String common;
    /**
     * 代码
     */
    public String sourceId;
    /**
     * 主体评级
     */
    public String corporateRating;
    /**
     * 债券当日成交
     */
    public List<BondDailyTradeItem> pushData;

    /** Rows of a push in the subscription's second form; this build's subscription fills pushData only. */
    public List<BondDailyTradeItem> pushDataV2;

    /** The pushed rows (pushData), under the name the older BBQ list reads them by. */
    public List<BondDailyTradeItem> getItems() {
        return pushData;
    }

    /**
     * 拓展数据
     */
    public List<PushDetail> extraData;

    @Override
    public String toString() {
        try {
            // extraData is left out; pushData is written as JSON through JsonUtils2 rather than by
            // the list's own toString.
            return "BBQSubValue{" +
                    "ItemType='" + itemType + '\'' +
                    ", common='" + common + '\'' +
                    ", SourceId='" + sourceId + '\'' +
                    ", corporateRating='" + corporateRating + '\'' +
                    ", pushData=" + JsonUtils2.toJson(pushData) +
                    '}';
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubValue", e);
            return null;
        }
    }
}
