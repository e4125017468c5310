/*
 * Serializable pair of a branch code and a branch name. Accessors log any Throwable through the
 * shared Logger, then return 0 or null, or skip the assignment.
 */
package com.lorletec.wfcinfo.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * 分行信息
 * 
 *
 */
public class BranchInfo implements Serializable {

	/**
	 * Protected, so subclasses can reach the fields directly; 0 and null are their values before
	 * any set call.
	 */
	protected int branchCode;
	protected String branchName;

	public int getBranchCode() {
		try {


			return branchCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BranchInfo", e);
		}
		return 0;
	}

	public void setBranchCode(int branchCode) {
		try {


			this.branchCode = branchCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BranchInfo", e);
		}
	}

	public String getBranchName() {
		try {


			return branchName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BranchInfo", e);
		}
		return null;
	}

	public void setBranchName(String branchName) {
		try {


			this.branchName = branchName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BranchInfo", e);
		}
	}

}
