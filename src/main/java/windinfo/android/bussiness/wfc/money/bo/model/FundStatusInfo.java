/*
 * Serializable status snapshot for one fund: the bound card ID, channel ID, fund code, purchase
 * limits, an estimated-date description and a risk-requirement description. The NEEDRISK and
 * UNNEEDRISK constants hold the two string codes "0" and "1", but no field of this class stores or
 * compares them, so matching against them is left to callers. Every accessor and toString wrap
 * their body in a try/catch that logs any Throwable through Logger and returns 0 or null
 * afterwards.
 */
package windinfo.android.bussiness.wfc.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class FundStatusInfo implements Serializable {

	/**
	 * String codes rather than booleans, so compare them with equals against the incoming value.
	 */
	public static final String NEEDRISK = "0"; // 需要风评
	public static final String UNNEEDRISK = "1"; // 不需要风评

	/**
	 * Both IDs default to 0 when never set, which getBindCardID and getChannelID also return from
	 * their catch fallback.
	 */
	protected int bindCardID;// 绑定卡ID
	protected int channelID;// 渠道ID
	protected String descriptionForEstimatedDate;// 预计日期描述
	protected String fundCode;// 基金代码
	/**
	 * Limits are kept as strings with no numeric parse, so a caller comparing an amount has to
	 * convert them, for example "50000" to a number, and handle null or non-numeric text itself.
	 */
	protected String purchaseLimitMax;// 购买上限
	protected String purchaseLimitMin;// 购买下限
	protected String riskInfo;// 风评要求描述

	/**
	 * @return the bindCardID
	 */
	public int getBindCardID() {
		try {
			return bindCardID;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
		return 0;
	}

	/**
	 * @return the channelID
	 */
	public int getChannelID() {
		try {
			return channelID;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
		return 0;
	}

	/**
	 * @return the descriptionForEstimatedDate
	 */
	public String getDescriptionForEstimatedDate() {
		try {
			return descriptionForEstimatedDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
		return null;
	}

	/**
		 * @return the fundCode
		 */
		public String getFundCode() {
			try {
				return fundCode;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
			}
			return null;
		}

		/**
		 * Returns the stored string unchanged; the result is null if the field was never set or if
		 * the catch branch runs.
		 */
		public String getPurchaseLimitMax() {
		try {
			return purchaseLimitMax;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
		return null;
	}

	/**
	 * @return the purchaseLimitMin
	 */
	public String getPurchaseLimitMin() {
		try {
			return purchaseLimitMin;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
		return null;
	}

	/**
	 * @return the riskInfo
	 */
	public String getRiskInfo() {
		try {
			return riskInfo;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
		return null;
	}

	/**
	 * @param bindCardID the bindCardID to set
	 */
	public void setBindCardID(int bindCardID) {
		try {
			this.bindCardID = bindCardID;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
	}

	/**
	 * @param channelID the channelID to set
	 */
	public void setChannelID(int channelID) {
		try {
			this.channelID = channelID;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
	}

	/**
	 * @param descriptionForEstimatedDate the descriptionForEstimatedDate to set
	 */
	public void setDescriptionForEstimatedDate(String descriptionForEstimatedDate) {
		try {
			this.descriptionForEstimatedDate = descriptionForEstimatedDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
	}

	/**
	 * @param fundCode the fundCode to set
	 */
	public void setFundCode(String fundCode) {
		try {
			this.fundCode = fundCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
	}

	/**
	 * @param purchaseLimitMax the purchaseLimitMax to set
	 */
	public void setPurchaseLimitMax(String purchaseLimitMax) {
		try {
			this.purchaseLimitMax = purchaseLimitMax;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
	}

	/**
	 * @param purchaseLimitMin the purchaseLimitMin to set
	 */
	public void setPurchaseLimitMin(String purchaseLimitMin) {
		try {
			this.purchaseLimitMin = purchaseLimitMin;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
	}

	/**
	 * @param riskInfo the riskInfo to set
	 */
	public void setRiskInfo(String riskInfo) {
		try {
			this.riskInfo = riskInfo;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
	}

	/**
	 * Lists only fundCode, channelID and bindCardID; the limits, risk text and date description
	 * are left out. For fundCode "F1", channelID 3 and bindCardID 7 it yields "FundStatusInfo--->
	 * fundCode = F1; channelID = 3; bindCardID = 7", and a null fundCode prints as the text null.
	 */
	@Override
	public String toString() {
		try {
			String value = "FundStatusInfo---> fundCode = " + fundCode + "; channelID = " + channelID + "; bindCardID = "
					+ bindCardID;
			return value;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundStatusInfo", e);
		}
		// Reached only from the catch branch, so a normal call never returns null.
		return null;
	}

}
