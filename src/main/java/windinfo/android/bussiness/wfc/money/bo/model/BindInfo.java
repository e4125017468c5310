/*
 * Serializable record of one bound account: a type string, the account value to show and a photo
 * path. The three public static constants hold the expected type strings, but setType stores any
 * string without checking it against them. Accessors log any Throwable through Logger, and getters
 * then fall back to null.
 */
package windinfo.android.bussiness.wfc.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class BindInfo implements Serializable{

	/**
	 * Compare these against getType() with equals, since the values are strings.
	 */
	public static String BIND_TYPE_WIND = "WIND";
	public static String BIND_TYPE_MOBILE = "MOBILE";
	public static String BIND_TYPE_WEIXIN = "WEIXIN";

	private String type;// windconnect ：WIND，手机：MOBILE，微信：WEIXIN

	private String showValue;// 账号

	private String photoPath;// 头像地址

	public String getPhotoPath() {
		try {
			return photoPath;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BindInfo", e);
		}
		// Fallback used only when the catch branch runs; a null here also matches a field that was
		// never set.
		return null;
	}

	public String getShowValue() {
		try {
			return showValue;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BindInfo", e);
		}
		return null;
	}

	public String getType() {
		try {
			return type;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BindInfo", e);
		}
		return null;
	}

	public void setPhotoPath(String photoPath) {
		try {
			this.photoPath = photoPath;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BindInfo", e);
		}
	}

	public void setShowValue(String showValue) {
		try {
			this.showValue = showValue;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BindInfo", e);
		}
	}

	public void setType(String type) {
		try {
			this.type = type;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.BindInfo", e);
		}
	}

}
