/*
 * Holds one entry of a selectable-card list: a bank id and name, the full and masked card numbers,
 * and whether quick payment is already enabled for that card. Every getter and setter wraps its
 * one field access in a catch-all that reports any Throwable to the shared Logger under this
 * class's qualified name, so callers never see an exception from these accessors.
 */
package windinfo.android.bussiness.wfc.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * 可选卡列表的item
 */
public class OptionalCard implements Serializable {

	/**
	 * Fixed stream version: changing it makes previously serialized instances unreadable, because
	 * Java serialization rejects a mismatched serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/** 银行id */
	private int bankID;

	/** 银行名称 */
	private String bankName;

	/** 当前卡号 */
	private String cardNo;

	/** 当前掩码卡号 */
	private String cardNoMask;

	/** 是否已经开通这张卡的快捷支付 */
	private boolean available;

	public int getBankID() {
		// Preset to 0 so that, if the guarded read fails, the caller still gets 0 rather than an
		// exception.
		int ret = 0;
		try {
		ret = bankID;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.OptionalCard", t);
		}
		
		return ret;
	}

	public String getBankName() {
		String ret = null;
		try {
		ret = bankName;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.OptionalCard", t);
		}
		
		return ret;
	}

	public String getCardNo() {
		String ret = null;
		try {
		ret = cardNo;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.OptionalCard", t);
		}
		
		return ret;
	}

	public String getCardNoMask() {
		String ret = null;
		try {
		ret = cardNoMask;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.OptionalCard", t);
		}
		
		return ret;
	}

	public boolean isAvailable() {
		// Starts false, so a failed read reports the card as not enabled.
		boolean ret = false;
		try {
		ret = available;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.OptionalCard", t);
		}
		
		return ret;
	}

	public void setAvailable(boolean available) {
		try {
		// If this assignment failed, the previous value would stay in place and the failure would
		// only be logged.
		this.available = available;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.OptionalCard", t);
		}
		
	}

	public void setBankID(int bankID) {
		try {
		this.bankID = bankID;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.OptionalCard", t);
		}
		
	}

	public void setBankName(String bankName) {
		try {
		this.bankName = bankName;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.OptionalCard", t);
		}
		
	}

	public void setCardNo(String cardNo) {
		try {
		this.cardNo = cardNo;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.OptionalCard", t);
		}
		
	}

	public void setCardNoMask(String cardNoMask) {
		try {
		this.cardNoMask = cardNoMask;
		} catch(Throwable t) {
		    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.OptionalCard", t);
		}
		
	}

}
