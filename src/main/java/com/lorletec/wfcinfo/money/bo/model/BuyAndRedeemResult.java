/*
 * Serializable holder for three text values: an apply date, a description of an estimated date,
 * and a trade date, each stored unparsed. Accessors catch any Throwable, log it through the shared
 * Logger, then return null or skip the write.
 */
package com.lorletec.wfcinfo.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * 申购赎回结果
 */
public class BuyAndRedeemResult implements Serializable{

	/**
	 * Fixed at 1L, so serialized instances stay loadable while the field layout remains
	 * compatible; changing it makes earlier serialized data fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	protected String applyDate;
	/**
	 * Free text rather than a date; nothing in this class converts or checks it.
	 */
	protected String descriptionForEstimatedDate;
	protected String tradeDate;

	public String getApplyDate() {
		try {


			return applyDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BuyAndRedeemResult", e);
		}
		return null;
	}

	public void setApplyDate(String applyDate) {
		try {


			this.applyDate = applyDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BuyAndRedeemResult", e);
		}
	}

	public String getDescriptionForEstimatedDate() {
		try {


			return descriptionForEstimatedDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BuyAndRedeemResult", e);
		}
		return null;
	}

	public void setDescriptionForEstimatedDate(String descriptionForEstimatedDate) {
		try {


			this.descriptionForEstimatedDate = descriptionForEstimatedDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BuyAndRedeemResult", e);
		}
	}

	public String getTradeDate() {
		try {


			return tradeDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BuyAndRedeemResult", e);
		}
		return null;
	}

	public void setTradeDate(String tradeDate) {
		try {


			this.tradeDate = tradeDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BuyAndRedeemResult", e);
		}
	}

}
