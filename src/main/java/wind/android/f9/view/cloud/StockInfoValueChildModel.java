/*
 * Holds one value cell of a row: title, numeric value, style, position, type and optional string
 * extras, plus the display text, raw text and color it sets on its base class. setDisplay and
 * setCompareValue choose the color. A rise or fall gets the trend color from ColorUtils2, and a
 * neutral value gets black or white following the app style. Every accessor wraps its body in a
 * catch that logs through Logger, and the getters return 0 or null when an error is caught.
 */
package wind.android.f9.view.cloud;

import android.graphics.Color;
import android.text.TextUtils;

import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;

import java.util.HashMap;
import java.util.Map;

import format.NumberFormatter;

import color.ColorUtils2;

/**
 * 描述：商情的子数据模型
 * 
 */
public class StockInfoValueChildModel extends BaseStockInfoValueModel {
	/* 标题 */
	public String title;
	public float value;
	public int style;
	public int position;
	/**
	 * Null until putExtra accepts its first pair, since the map is created there on demand.
	 */
	public Map<String, String> extras;
	public int type;

	/**
	 * 添加额外属性，key 或 value 为空时忽略
	 * 
	 * @param key
	 * @param value
	 */
	public void putExtra(String key, String value) {
		try {
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				if (extras == null) {
					extras = new HashMap<String, String>();
				}
				extras.put(key, value);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueChildModel", e);
		}

	}

	public int getPosition() {
		try {
			return position;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueChildModel", e);
		}
		return 0;
	}

	public float getValue() {
		try {
			return value;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueChildModel", e);
		}
		return 0;
	}

	public Map<String, String> getExtras() {
		try {
			return extras;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueChildModel", e);
		}
		return null;
	}

	public int getStyle() {
		try {
			return style;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueChildModel", e);
		}
		return 0;
	}

	public int getType() {
		try {
			return type;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueChildModel", e);
		}
		return 0;
	}

	/**
	 * 设置position
	 * 
	 * @param position
	 */
	public void setPosition(int position) {
		try {
			this.position = position;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueChildModel", e);
		}
	}

	/**
	 * 设置数值
	 * 
	 * @param value
	 */
	public void setValue(float value) {
		try {
			this.value = value;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueChildModel", e);
		}

	}

	/**
	 * 设置title
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		try {
			this.title = title;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueChildModel", e);
		}
	}

	/**
	 * 自定义显示的值及其颜色
	 * 
	 * @param value
	 * @param display
	 * @param compareWith
	 *            0：不比较；1：比较，value值比某个参数值小；2：比较，value值比某个参数值大
	 */
	public void setDisplay(float value, String display, int compareWith) {
		try {
			this.display = display;
			// ColorUtils2.getTrendColor is fed a fixed 1.0 or -1.0, so the mode flag alone decides
			// the color.
			if (compareWith == 2) {// 比较，value值比某个参数值大
				color = ColorUtils2.getTrendColor(1.0f);
			} else if (compareWith == 1) {// 比较，value值比某个参数值小
				color = ColorUtils2.getTrendColor(-1.0f);
			} else if (compareWith == 0) {
				if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
					color = Color.BLACK;
				} else {
					color = Color.WHITE;
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueChildModel", e);
		}
	}

	/**
	 * 两个值进行比较的值
	 * 
	 * @param defaultValue
	 * @param compareWith
	 * @param decimalPlaceLen
	 */
	public void setCompareValue(float defaultValue, float compareWith,
			int decimalPlaceLen) {
		try {
			// text keeps the raw value, so 1.5f becomes "1.5", while display holds the value
			// formatted by NumberFormatter with decimalPlaceLen.
			text = String.valueOf(defaultValue);
			display = NumberFormatter.format(defaultValue,
					decimalPlaceLen);
			// The rising color is set first, so it stays if the comparison below throws.
			color = ColorUtils2.getTrendColor(1.0f);
			try {
				// Zero counts as neutral before any comparison, so 0 against -3 gives black or
				// white, not rising. Otherwise 1.5 against 1.2 gives the rising color and 1.0
				// against 1.2 the falling one.
				if (defaultValue == 0 || defaultValue == compareWith) {
					if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
						color = Color.BLACK;
					} else {
						color = Color.WHITE;
					}
				} else {
					if (defaultValue > compareWith) {
						color = ColorUtils2.getTrendColor(1.0f);
					} else {
						color = ColorUtils2.getTrendColor(-1.0f);

					}
				}
			} catch (Exception e) {
				Logger.getInstance().saveThrowableLog(getClass().getName(), e);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueChildModel", e);
		}
	}

	/**
	 * 数据类型
	 * 
	 * @param type
	 */
	public void setType(int type) {
		try {
			this.type = type;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueChildModel", e);
		}
	}

}
