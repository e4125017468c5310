/*
 * Holds one money-flow trend record: identity, trading status, inflow, outflow, net amount, total,
 * ratio, peak, date, and the chart points plus trend data used to draw it. All fields are public,
 * and each accessor only wraps a single read or write in a catch that logs under a fixed tag.
 * ratio, name, code and date have setters but no getters, and precision and selected have neither,
 * so those are read or written straight through the fields.
 */
package moneyflow.model;

import android.graphics.Color;

import chart.ChartPoint;

import com.selmetix.log.log1.Logger;
import com.selmetix.speed.data.NewTrendData;

import java.util.Vector;

public class MoneyFlowTrendData {

	public String code;
	public String name;
	// 交易状态
	public int status;
	public double ratio;//占比

	/**
	 * Defaults to 2; with no setter, callers assign the field directly.
	 */
	public int precision = 2; //精度, 默认为2
	public double total;
	public  double inflow;
	public  double outflow;//流出资金
	public double netAmount;// 净流入额
	/**
	 * Starts as an empty object, so getTrend is non-null unless setTrend is given null.
	 */
	public NewTrendData trend = new NewTrendData();
	/**
	 * Starts empty; setItems replaces the reference without copying, so the caller's Vector is
	 * shared with this object.
	 */
	public Vector<ChartPoint> items = new Vector<>();
	public boolean selected = false;					//是否选中

	/**
	 * Empty by default rather than null.
	 */
	public String date = "";
	public double peak;//峰值

	/**
	 * Both colors are parsed once, when the class is loaded.
	 */
	public static final int COLOR_RED = Color.parseColor("#e0525d");
	public static final int COLOR_YELLOW = Color.parseColor("#fdb91c");

	public int getStatus() {
		// Reading a field cannot throw, so this returns status; the logged catch and the fallback
		// 0 follow the same pattern used by every accessor here.
		try {
			return status;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
		return 0;
	}
	public double getTotal() {
		try {
			return total;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
		return 0;
	}
	public double getOutflow() {
		try {
			return outflow;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
		return 0;
	}
	public double getNetAmount() {
		try {
			return netAmount;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
		return 0;
	}
	public double getInflow() {
		try {
			return inflow;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
		return 0;
	}
	public NewTrendData getTrend() {
		try {
			return trend;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
		// The fallback is null rather than 0 because the result is an object; getItems follows the
		// same rule.
		return null;
	}
	public double getPeak() {
		try {
			return peak;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
		return 0;
	}

	public Vector<ChartPoint> getItems() {
		try {
			return items;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
		return null;
	}

	/**
	 * No range check is made, so any int is stored as the trading status.
	 */
	public void setStatus(int status) {
		try {
			this.status = status;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
	}

	public void setRatio(double ratio) {
		try {
			this.ratio = ratio;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
	}

	public void setTotal(double total) {
		try {
			this.total = total;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
	}

	public void setOutflow(double outflow) {
		try {
			this.outflow = outflow;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
	}

	public void setNetAmount(double netAmount) {
		try {
			this.netAmount = netAmount;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
	}

	public void setInflow(double inflow) {
		try {
			this.inflow = inflow;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
	}

	/**
	 * Accepts null, after which getTrend returns null.
	 */
	public void setTrend(NewTrendData trend) {
		try {
			this.trend = trend;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
	}

	public void setPeak(double peak) {
		try {
			this.peak = peak;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
	}

	/**
	 * Accepts null, after which getItems returns null.
	 */
	public void setItems(Vector<ChartPoint> items) {
		try {
			this.items = items;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
	}

	public void setName(String name) {
		try {
			this.name = name;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
	}

	/**
	 * 设置日期
	 */
	public void setDate(String date) {
		try {
			this.date = date;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
	}

	public void setCode(String code) {
		try {
			this.code = code;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCTrendData", e);
		}
		
	}

}
