/*
 * Serializable pair of product code and product name for one favorited fund, stored and returned
 * unchanged; each accessor logs any Throwable through the shared Logger tagged with this class's
 * name, and getters then return null.
 */
package com.lorletec.wfcinfo.money.favorite.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class FavoriteFund implements Serializable {
	
	/**
	 * Version id checked on deserialization; FavoriteInfo uses the same number, which is allowed
	 * because the id is compared per class.
	 */
	private static final long serialVersionUID = 5771709821948994571L;

	private String productCode;

	private String productName;

	public String getProductCode()
	{
		try {
			return productCode;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteFund", th);
		}
		return null;
	}

	public String getProductName()
	{
		try {
			return productName;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteFund", th);
		}
		return null;
	}

	public void setProductCode(String productCode)
	{
		try {
			this.productCode = productCode;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteFund", th);
		}
	}

	public void setProductName(String productName)
	{
		try {
			this.productName = productName;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteFund", th);
		}
	}
	
	
}
