/*
 * Holds one quotation entry: a name, a numeric index, a rise/fall rate kept as text, and a type
 * code. All four are exposed through plain getters and setters. Each accessor wraps its single
 * read or write in a try/catch that reports any Throwable to the shared Logger under the class
 * name. Getters return 0 or null only on that logged path.
 */
package windinfo.android.bussiness.wfc.money.favorite.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class QuotationInfo implements Serializable {
    /**
     * Fixed serialization ID: changing it makes previously serialized instances fail to
     * deserialize into this class.
     */
    private static final long serialVersionUID = 9039315018378056248L;
    private String quotationName; // 名称
    private double quotationIndex; // 指数
    /**
     * The rate is stored as text rather than a number, so callers that compare or compute with it
     * must parse it themselves.
     */
    private String raiseRate; // 涨跌幅
    private String quotationTypeID;// 代码
    /**
     * Returns the stored value directly; the 0 below is reached only if the try block throws and
     * the Throwable has been logged.
     */
    public double getQuotationIndex() {
        try {
            return quotationIndex;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.QuotationInfo", e);
        }
        return 0;
    }
    /**
     * Null is returned both when no name was ever set and on the logged failure path, so callers
     * cannot tell the two apart.
     */
    public String getQuotationName() {
        try {
            return quotationName;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.QuotationInfo", e);
        }
        return null;
    }
    public String getQuotationTypeID() {
        try {
            return quotationTypeID;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.QuotationInfo", e);
        }
        return null;
    }
    public String getRaiseRate() {
        try {
            return raiseRate;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.QuotationInfo", e);
        }
        return null;
    }
    /**
     * Setters assign without validation; the catch only logs and leaves the field at its previous
     * value.
     */
    public void setQuotationIndex(double quotationIndex) {
        try {
            this.quotationIndex = quotationIndex;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.QuotationInfo", e);
        }
    }
    public void setQuotationName(String quotationName) {
        try {
            this.quotationName = quotationName;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.QuotationInfo", e);
        }
    }
    public void setQuotationTypeID(String quotationTypeID) {
        try {
            this.quotationTypeID = quotationTypeID;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.QuotationInfo", e);
        }
    }
    public void setRaiseRate(String raiseRate) {
        try {
            this.raiseRate = raiseRate;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.QuotationInfo", e);
        }
    }
}
