/*
 * Serializable holder for one bound account, with a photo path, a type string and a display value.
 * Each getter and setter logs any Throwable through the shared Logger, and getters then fall back
 * to null.
 */
package com.lorletec.wfcinfo.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class BindInfo implements Serializable{
	/**
	 * These are candidate values for type; setType stores any String without comparing it with
	 * them.
	 */
	public static String BIND_TYPE_WIND="WIND";
	public static String BIND_TYPE_WEIXIN="WEIXIN";
	public static String BIND_TYPE_MOBILE="MOBILE";

	private String photoPath;
	/**
	 * Holds null until setType is called.
	 */
	private String type;
	private String showValue;

	public String getPhotoPath() {
		try {


			return photoPath;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BindInfo", e);
		}
		return null;
	}

	public void setPhotoPath(String photoPath) {
		try {


			this.photoPath = photoPath;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BindInfo", e);
		}
	}

	public String getType() {
		try {


			return type;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BindInfo", e);
		}
		return null;
	}

	public void setType(String type) {
		try {


			this.type = type;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BindInfo", e);
		}
	}

	public String getShowValue() {
		try {


			return showValue;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BindInfo", e);
		}
		return null;
	}

	public void setShowValue(String showValue) {
		try {


			this.showValue = showValue;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.BindInfo", e);
		}
	}

}
