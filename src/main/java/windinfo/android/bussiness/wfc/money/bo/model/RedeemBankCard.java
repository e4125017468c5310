/*
 * Describes one card, and so one bank, from a redeem response: the bound card id, a channel id, a
 * double cityValue, an arrival description text, the redeem limits and minimum share count as
 * strings, and the available share as a double. The fields are protected, so subclasses and
 * classes in this package can use them directly without going through the logging accessors. Each
 * accessor guards its one field access with a catch-all that logs through the shared Logger under
 * this class's qualified name and then returns a default.
 */
package windinfo.android.bussiness.wfc.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * 该类的一个实例对应服务器返回的一张卡，即一个银行。 含赎回金额限制以及可用份额
 */
public class RedeemBankCard implements Serializable {
	/**
	 * Serialized instances carry this version; altering it makes older serialized objects fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 5497994679855741609L;
	/** bindCardID */
	protected int bindCardID;

	/** 渠道ID */
	protected int channelID;

	protected double cityValue;

	/** 到账描述信息 */
	protected String descriptionForEstimatedDate;

	/** 赎回限额的最大值 */
	protected String redeemLimitMax;
	/** 赎回限额的最小值 */
	protected String redeemLimitMin;
	/** 赎回的最小份数值 */
	protected String redeemMinShares;
	/** 可用份额 */
	protected double share;

	public int getBindCardID() {
		int ret = 0;
		try {
		ret = bindCardID;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
		return ret;
	}

	public int getChannelID() {
		int ret = 0;
		try {
		ret = channelID;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
		return ret;
	}

	public double getCityValue() {
		// Defaults to 0 so a failed read yields zero instead of propagating an exception.
		double ret = 0;
		try {
		ret = cityValue;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
		return ret;
	}

	public String getDescriptionForEstimatedDate() {
		// Null is the result both when the read fails and when no description was ever set.
		String ret = null;
		try {
		ret = descriptionForEstimatedDate;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
		return ret;
	}

	public String getRedeemLimitMax() {
		String ret = null;
		try {
		ret = redeemLimitMax;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
		return ret;
	}

	public String getRedeemLimitMin() {
		String ret = null;
		try {
		ret = redeemLimitMin;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
		return ret;
	}

	public String getRedeemMinShares() {
		String ret = null;
		try {
		ret = redeemMinShares;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
		return ret;
	}

	public double getShare() {
		// Returns 0 shares if the read fails, which callers cannot tell apart from a stored zero
		// balance.
		double ret = 0;
		try {
		ret = share;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
		return ret;
	}

	public void setBindCardID(int bindCardID) {
		try {
		this.bindCardID = bindCardID;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
	}

	public void setChannelID(int channelID) {
		try {
		this.channelID = channelID;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
	}

	public void setCityValue(double cityValue) {
		try {
		this.cityValue = cityValue;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
	}

	public void setDescriptionForEstimatedDate(String descriptionForEstimatedDate) {
		try {
		this.descriptionForEstimatedDate = descriptionForEstimatedDate;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
	}

	public void setRedeemLimitMax(String redeemLimitMax) {
		try {
		this.redeemLimitMax = redeemLimitMax;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
	}

	public void setRedeemLimitMin(String redeemLimitMin) {
		try {
		this.redeemLimitMin = redeemLimitMin;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
	}

	public void setRedeemMinShares(String redeemMinShares) {
		try {
		this.redeemMinShares = redeemMinShares;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
	}

	/**
	 * A failure here is only logged; the old share value remains.
	 */
	public void setShare(double share) {
		try {
		this.share = share;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.RedeemBankCard", t);
		}
		
	}

}
