/*
 * Serializable holder for a favorite's type ID, status and wind code. Each getter and setter wraps
 * its field access in a try/catch that logs any Throwable under this class name.
 */
package com.lorletec.wfcinfo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class FavoriteStatus implements Serializable {
	/**
	 * Keep this value unchanged so instances serialized earlier can still be deserialized.
	 */
	private static final long serialVersionUID = -2603746691818370951L;
	/**
	 * Returns null until a type ID is set.
	 */
	public String getFavoriteTypeID() {
		try {
		return favoriteTypeID;
		}
		catch(Throwable e){
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.FavoriteStatus", e);
			return null;
		}
	}
	public void setFavoriteTypeID(String favoriteTypeID) {
		
		try {
		this.favoriteTypeID = favoriteTypeID;
		}
		catch(Throwable e){
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.FavoriteStatus", e);
		}
	}
	private int favoriteStatus ;
	/**
	 * Returns 0 until a value is set, because an int field defaults to 0; the catch path also
	 * returns 0.
	 */
	public int getFavoriteStatus() {
		
		try {
		return favoriteStatus;
		}
		catch(Throwable e){
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.FavoriteStatus", e);
			return 0;
		}
	}
	public void setFavoriteStatus(int favoriteStatus) {
		
		try {
		this.favoriteStatus = favoriteStatus;
		}
		catch(Throwable e){
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.FavoriteStatus", e);
		}
	}
	public String getWindCode() {
		
		try {
		return windCode;
		}
		catch(Throwable e){
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.FavoriteStatus", e);
			return null;
		}
	}
	public void setWindCode(String windCode) {
		
		try {
		this.windCode = windCode;
		}
		catch(Throwable e){
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.FavoriteStatus", e);
		}
	}
	private String favoriteTypeID;
	private String windCode;
}
