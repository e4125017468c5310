/*
 * Holds one row of market data: a title, the list of child value cells and optional string extras.
 * Accessors store and return references as given, and each wraps its body in a catch that logs
 * through Logger.
 */
package wind.android.f9.view.cloud;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商情中，每行的数据模型
 * 
 */
public class StockInfoValueModel {
	/* 大标题 */
	public String name;
	/* 数据对象数组集合 */
	public List<StockInfoValueChildModel> children;
	/* 额外属性 */
	public Map<String, String> extras;

	/**
	 * 添加额外属性，key 或 value 为空时忽略
	 * 
	 * @param key
	 * @param value
	 */
	public void putExtra(String key, String value) {
		try {
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				// The map is created on the first accepted pair, so getExtras returns null until
				// then.
				if (extras == null) {
					extras = new HashMap<String, String>();
				}
				extras.put(key, value);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueModel", e);
		}
	}

	/**
	 * 读取数据模型集合
	 * 
	 * @return
	 */
	public List<StockInfoValueChildModel> getChildren() {
		try {
			// Null until setChildren is called.
			return children;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueModel", e);
		}
		return null;
	}

	public Map<String, String> getExtras() {
		try {
			return extras;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueModel", e);
		}
		return null;
	}

	/**
	 * 获取每一行的标题
	 * 
	 * @return
	 */
	public String getName() {
		try {
			return name;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueModel", e);
		}
		return null;
	}

	/**
	 * 设置数据模型集合
	 * 
	 * @param children
	 */
	public void setChildren(List<StockInfoValueChildModel> children) {
		try {
			// The list reference is stored as passed, so later changes made by the caller show
			// through getChildren.
			this.children = children;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueModel", e);
		}
	}

	/**
	 * 每一行的标题
	 * 
	 * @param name
	 */
	public void setName(String name) {
		try {
			this.name = name;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"wind.android.f9.view.cloud.StockInfoValueModel", e);
		}

	}

}
