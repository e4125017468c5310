/*
 * Serializable bean pairing an integer branch code with a branch name; each accessor reads or
 * writes one field inside a try/catch that logs any Throwable through Logger and makes getters
 * return 0 or null.
 */
package windinfo.android.bussiness.wfc.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class BranchInfo implements Serializable {


    /**
     * Defaults to 0 when never set, the same value getBranchCode returns from its catch fallback.
     */
    protected  int branchCode;

    /**
     * Null until setBranchName runs; it is stored as given.
     */
    protected  String branchName;


	/**
	 * @return the branchCode
	 */
	public int getBranchCode() {
		try {
			return branchCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BranchInfo", e);
		}
		return 0;
	}

	/**
	 * @return the branchName
	 */
	public String getBranchName() {
		try {
			return branchName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BranchInfo", e);
		}
		return null;
	}

	/**
	 * @param branchCode the branchCode to set
	 */
	public void setBranchCode(int branchCode) {
		try {
			this.branchCode = branchCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BranchInfo", e);
		}
	}

	/**
	 * @param branchName the branchName to set
	 */
	public void setBranchName(String branchName) {
		try {
			this.branchName = branchName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BranchInfo", e);
		}
	}



}
