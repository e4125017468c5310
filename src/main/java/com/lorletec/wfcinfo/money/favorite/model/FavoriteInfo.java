/*
 * Groups a favorite type id with the FavoriteFund entries filed under it as one Serializable
 * object. The list is stored and returned by reference, so changes made through either side show
 * on the other. Accessors log any Throwable through the shared Logger, and getters then fall back
 * to null.
 */
package com.lorletec.wfcinfo.money.favorite.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;
import java.util.List;

/**
 * bean holding a favorite fund type and the funds of that type.
 * 
 */
public class FavoriteInfo implements Serializable {

	private static final long serialVersionUID = 5771709821948994571L;

	private String favoriteTypeID;

	/**
	 * Null until setFavoriteList is called; an empty list and a null list are both passed through
	 * unchanged.
	 */
	private List<FavoriteFund> favoriteList;

	public List<FavoriteFund> getFavoriteList()
	{
		try {
			return favoriteList;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteInfo", th);
		}
		return null;
	}

	public String getFavoriteTypeID()
	{
		try {
			return favoriteTypeID;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteInfo", th);
		}
		return null;
	}

	public void setFavoriteList(List<FavoriteFund> favoriteList)
	{
		try {
			this.favoriteList = favoriteList;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteInfo", th);
		}
	}

	public void setFavoriteTypeID(String favoriteTypeID)
	{
		try {
			this.favoriteTypeID = favoriteTypeID;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteInfo", th);
		}
	}
	
}
