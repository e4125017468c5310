/*
 * Serializable response holding a code string, an estimated-arrival description for redemption and
 * an array of RedeemBankCard entries. The array is stored and returned by reference, so a caller
 * that changes an element after setRedeemBankCardList or getRedeemBankCardList changes this
 * object's contents too. Accessors log any Throwable through Logger, and getters then return null.
 */
package windinfo.android.bussiness.wfc.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * 获取赎回卡列表数据
 */
public class FundChannelCardInfo implements Serializable {

 	private static final long serialVersionUID = 857943473388940828L;
	protected String windCode;// windCode
    protected String descriptionForEstimatedDate;//赎回预计到帐时间
    
    /**
     * May be null or empty; callers iterating it have to check both, since neither the setter nor
     * the getter substitutes an empty array.
     */
    protected RedeemBankCard[] redeemBankCardList;

	/**
	 * @return the descriptionForEstimatedDate
	 */
	public String getDescriptionForEstimatedDate() {
		try {
			return descriptionForEstimatedDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundChannelCardInfo", e);
		}
		return null;
	}
	/**
	 * @return the redeemBankCardList
	 */
	public RedeemBankCard[] getRedeemBankCardList() {
		try {
			return redeemBankCardList;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundChannelCardInfo", e);
		}
		// Catch-branch fallback; callers cannot tell it apart from a list that was never set.
		return null;
	}

	public String getWindCode() {
		try {
			return windCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundChannelCardInfo", e);
		}
		return null;
	}


	/**
	 * @param descriptionForEstimatedDate the descriptionForEstimatedDate to set
	 */
	public void setDescriptionForEstimatedDate(String descriptionForEstimatedDate) {
		try {
			this.descriptionForEstimatedDate = descriptionForEstimatedDate;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundChannelCardInfo", e);
		}
	}
	/**
	 * @param redeemBankCardList the redeemBankCardList to set
	 */
	public void setRedeemBankCardList(RedeemBankCard[] redeemBankCardList) {
		try {
			// Assigns the caller's array reference; no copy is made.
			this.redeemBankCardList = redeemBankCardList;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundChannelCardInfo", e);
		}
	}
	public void setWindCode(String windCode) {
		try {
			this.windCode = windCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.FundChannelCardInfo", e);
		}
	}

  

}
