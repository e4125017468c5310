/*
 * Groups a list of QuotationInfo entries with two integer flags, one for whether the stock-index
 * block should be shown and one for trading time. Like QuotationInfo, every accessor logs any
 * Throwable through the shared Logger and falls back to 0 or null. The list is held by reference,
 * so the setter and getter share one list object with callers.
 */
package windinfo.android.bussiness.wfc.money.favorite.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;
import java.util.List;

public class StockQuotationInfo implements Serializable {
    /**
     * Fixed serialization ID keeps stored or transferred instances compatible while the field
     * layout stays the same.
     */
    private static final long serialVersionUID = -7232322276824361722L;
    /**
     * Stays null until setQuotaionInfo is called; its items must be Serializable too, which
     * QuotationInfo is, for this object to serialize.
     */
    private List<QuotationInfo> quotaionInfo; // 股票指数
    /**
     * Kept as an int flag rather than a boolean, so callers compare against the integer values
     * they receive.
     */
    private int needShowStockQuotationInfo; // 是否需要显示「股票指数」
    private int isTradeTime; // 是否为交易时间
    public int getIsTradeTime() {
        try {
            return isTradeTime;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.StockQuotationInfo", e);
        }
        return 0;
    }
    public int getNeedShowStockQuotationInfo() {
        try {
            return needShowStockQuotationInfo;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.StockQuotationInfo", e);
        }
        return 0;
    }
    /**
     * Hands out the same list instance that was set, not a copy; changes made through it show up
     * here.
     */
    public List<QuotationInfo> getQuotaionInfo() {
        try {
            return quotaionInfo;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.StockQuotationInfo", e);
        }
        return null;
    }
    public void setIsTradeTime(int isTradeTime) {
        try {
            this.isTradeTime = isTradeTime;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.StockQuotationInfo", e);
        }
    }
    public void setNeedShowStockQuotationInfo(int needShowStockQuotationInfo) {
        try {
            this.needShowStockQuotationInfo = needShowStockQuotationInfo;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.StockQuotationInfo", e);
        }
    }
    /**
     * Stores the caller's list reference as is; a null argument simply clears the field.
     */
    public void setQuotaionInfo(List<QuotationInfo> quotaionInfo) {
        try {
            this.quotaionInfo = quotaionInfo;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.StockQuotationInfo", e);
        }
    }
}
