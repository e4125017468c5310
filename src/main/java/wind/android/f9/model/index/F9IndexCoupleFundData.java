/*
 * Holds one fund row as an IData value: a name, a code, two float figures and an int flag, each
 * read and written through a getter and setter with no checks and no derived state.
 */
package wind.android.f9.model.index;

import base.data.IData;

import com.selmetix.log.log1.Logger;

/**
 * Every accessor wraps a plain field read or write in a try/catch that logs any Throwable through
 * Logger under this class's name. A getter's fallback return of 0 or null is reached only if its
 * try block throws.
 */
public class F9IndexCoupleFundData implements IData {
	private String fundName;// 基金名称
	private String fundCode;// 基金代码
	/**
	 * Like fundScale, this defaults to 0 until set, so a caller cannot tell an unset figure from a
	 * real 0.
	 */
	private float excessReturn;// 超额收益
	private float fundScale;// 基金规模
	/**
	 * Kept as an int rather than a boolean, and no range is checked, so any int passed to
	 * setIsSales comes back unchanged.
	 */
	private int isSales;

	public float getExcessReturn() {
		try {
			return excessReturn;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.model.index.F9IndexCoupleFundData", e);
		}
		return 0;
	}

	public String getFundCode() {
		try {
			return fundCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.model.index.F9IndexCoupleFundData", e);
		}
		return null;
	}

	public String getFundName() {
		try {
			return fundName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.model.index.F9IndexCoupleFundData", e);
		}
		return null;
	}

	public float getFundScale() {
		try {
			return fundScale;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.model.index.F9IndexCoupleFundData", e);
		}
		return 0;
	}

	public int getIsSales() {
		try {
			return isSales;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.model.index.F9IndexCoupleFundData", e);
		}
		return 0;
	}

	public void setExcessReturn(float excessReturn) {
		try {
			this.excessReturn = excessReturn;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.model.index.F9IndexCoupleFundData", e);
		}
	}

	public void setFundCode(String fundCode) {
		try {
			this.fundCode = fundCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.model.index.F9IndexCoupleFundData", e);
		}
	}

	public void setFundName(String fundName) {
		try {
			this.fundName = fundName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.model.index.F9IndexCoupleFundData", e);
		}
	}

	public void setFundScale(float fundScale) {
		try {
			this.fundScale = fundScale;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.model.index.F9IndexCoupleFundData", e);
		}
	}

	public void setIsSales(int isSales) {
		try {
			this.isSales = isSales;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.model.index.F9IndexCoupleFundData", e);
		}
	}

}
