/*
 * Wraps a list of FavoriteDetail entries as one Serializable result; the getter and setter pass
 * the list reference through unchanged, logging any Throwable via the shared Logger, with the
 * getter then returning null.
 */
package com.lorletec.wfcinfo.money.favorite.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;
import java.util.List;

/**
 * bean holding the details of favorite funds
 * 
 */
public class FavoriteDetailResult implements Serializable {
	
	private static final long serialVersionUID = 8144680334603693728L;

	/**
	 * Null until setDataList is called; an empty list is kept as given.
	 */
	private List<FavoriteDetail> dataList;

	public List<FavoriteDetail> getDataList()
	{
		try {
			return dataList;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetailResult", th);
		}
		return null;
	}

	public void setDataList(List<FavoriteDetail> dataList)
	{
		try {
			this.dataList = dataList;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetailResult", th);
		}
	}
	
	
}
