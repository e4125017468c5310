/*
 * Serializable result of a buy or redeem request, carrying three date-related strings: an
 * estimated-date description, the apply date and the trade date. Dates are kept as plain strings
 * with no parsing or format check, so whatever the setters receive is returned unchanged. Each
 * accessor wraps its field access in a try/catch that logs any Throwable through Logger under this
 * class's full name, and getters then return null.
 */
package windinfo.android.bussiness.wfc.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * 买入/赎回返回的信息
 */
public class BuyAndRedeemResult implements Serializable{
	/**
	 * Fixed at 1L so serialized instances stay readable after compatible field changes; it needs a
	 * new value when a change breaks that compatibility.
	 */
	private static final long serialVersionUID = 1L;
	protected String descriptionForEstimatedDate;// 预计日期描述
	protected String applyDate;// 申请日期
    protected String tradeDate;// 交易日期

	/**
	 * Leaves all three strings null until the matching setters run.
	 */
	public BuyAndRedeemResult() {}

	/**
	 * @return the applyDate
	 */
	public String getApplyDate() {
		try {
			return applyDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BuyAndRedeemResult", e);
		}
		return null;
	}

	/**
	 * @return the descriptionForEstimatedDate
	 */
	public String getDescriptionForEstimatedDate() {
		try {
			return descriptionForEstimatedDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BuyAndRedeemResult", e);
		}
		return null;
	}

	/**
	 * @return the tradeDate
	 */
	public String getTradeDate() {
		try {
			return tradeDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BuyAndRedeemResult", e);
		}
		return null;
	}

	/**
	 * @param applyDate the applyDate to set
	 */
	public void setApplyDate(String applyDate) {
		try {
			this.applyDate = applyDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BuyAndRedeemResult", e);
		}
	}

	/**
	 * @param descriptionForEstimatedDate the descriptionForEstimatedDate to set
	 */
	public void setDescriptionForEstimatedDate(String descriptionForEstimatedDate) {
		try {
			this.descriptionForEstimatedDate = descriptionForEstimatedDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BuyAndRedeemResult", e);
		}
	}

	/**
	 * @param tradeDate the tradeDate to set
	 */
	public void setTradeDate(String tradeDate) {
		try {
			this.tradeDate = tradeDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BuyAndRedeemResult", e);
		}
	}

}
