/*
 * Serializable holder for one bank's id, name, limit amount description and bind way, plus a
 * public isSelect flag that is read and written directly. Each accessor catches any Throwable and
 * logs it through the shared Logger under this class's name. Getters then return 0 or null, and
 * setters leave the field untouched.
 */
package com.lorletec.wfcinfo.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * 银行信息包装类
 * 
 *
 */
public class BankInfo implements Serializable {

	/**
	 * These fields are protected, so subclasses can read and write them directly without going
	 * through the accessors and their catch logic.
	 */
	protected int bankID;
	protected String bankName;
	protected String limitamountDescription;
	protected int bindWay;

	/**
	 * Defaults to false and has no accessor, so any holder of the object can change it.
	 */
	public boolean isSelect;

	public int getBankID() {
		try {


			return bankID;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BankInfo", e);
		}
		return 0;
	}

	public void setBankID(int bankID) {
		try {


			this.bankID = bankID;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BankInfo", e);
		}
	}

	public String getBankName() {
		try {


			return bankName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BankInfo", e);
		}
		return null;
	}

	public void setBankName(String bankName) {
		try {


			this.bankName = bankName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BankInfo", e);
		}
	}

	public String getLimitamountDescription() {
		try {


			return limitamountDescription;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BankInfo", e);
		}
		return null;
	}

	public void setLimitamountDescription(String limitamountDescription) {
		try {


			this.limitamountDescription = limitamountDescription;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BankInfo", e);
		}
	}

	public int getBindWay() {
		try {


			return bindWay;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BankInfo", e);
		}
		return 0;
	}

	public void setBindWay(int bindWay) {
		try {


			this.bindWay = bindWay;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BankInfo", e);
		}
	}

}
