/*
 * Serializable bean holding one bank's numeric ID, name, bind-way code, limit-amount description
 * text and a public selection flag. Each accessor wraps a single field read or write in a
 * try/catch that hands any Throwable to the shared Logger under this class's full name, and
 * getters then fall back to 0 or null. No validation is done, so any int or null string is stored
 * as given.
 */
package windinfo.android.bussiness.wfc.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or removing fields changes it.
 */
public class BankInfo implements Serializable{
	
	protected  int bankID;

    protected  String bankName;
    
    protected int bindWay;
    
    protected String limitamountDescription;

    /**
     * Public and outside the accessor pattern, so callers read and toggle it directly; it defaults
     * to false.
     */
    public boolean isSelect ;
	
	/**
	 * No-arg constructor leaves the ints at 0 and the strings at null until the setters run.
	 */
	public BankInfo() {}

	/**
	 * @return the bankID
	 */
	public int getBankID() {
		try {
			return bankID;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BankInfo", e);
		}
		// Reached only when the catch branch runs, and this 0 cannot be told apart from a stored
		// ID of 0.
		return 0;
	}

	/**
	 * @return the bankName
	 */
	public String getBankName() {
		try {
			return bankName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BankInfo", e);
		}
		return null;
	}

	/**
	 * @return the bindWay
	 */
	public int getBindWay() {
		try {
			return bindWay;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BankInfo", e);
		}
		return 0;
	}

	/**
	 * @return the limitamountDescription
	 */
	public String getLimitamountDescription() {
		try {
			return limitamountDescription;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BankInfo", e);
		}
		return null;
	}

	/**
	 * @param bankID the bankID to set
	 */
	public void setBankID(int bankID) {
		try {
			this.bankID = bankID;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BankInfo", e);
		}
	}

	/**
	 * @param bankName the bankName to set
	 */
	public void setBankName(String bankName) {
		try {
			this.bankName = bankName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BankInfo", e);
		}
	}

	/**
	 * @param bindWay the bindWay to set
	 */
	public void setBindWay(int bindWay) {
		try {
			this.bindWay = bindWay;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BankInfo", e);
		}
	}

	/**
	 * @param limitamountDescription the limitamountDescription to set
	 */
	public void setLimitamountDescription(String limitamountDescription) {
		try {
			this.limitamountDescription = limitamountDescription;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BankInfo", e);
		}
	}

    
    

}
