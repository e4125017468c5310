/*
 * Flat record of one favorite fund with its identity, price, yields over several periods, product
 * details and dates kept as strings. FavoriteFund.getFavoriteInfo fills only assetCode and
 * assetName.
 */
package com.lorletec.wfcinfo.model;

import base.data.IData;

public class FavoriteInfo implements IData {

	public int id;

	public String assetCode;

	public String assetName;

	public double price;

	public double yieldAll;

	public double yieldYtd;

	public double yieldSinceSetupAnn;

	public double yield1Week;

	public double yield1Month;

	public double yield3Month;

	public double yield6Month;

	public double yield1Year;

	public int yieldToday;

	public String priceDate;

	public String productName;

	public String fundManager;

	public int productCate;

	public String investType;

	public String riskLevel;

	public String setupDate;

	public String fundCompany;

	public String minAmount;

	public int expired;

	public String tradeDate;

	public int internalId;

	public String status;

	public String personalStartDate;

	public String personalEndDate;

	public int isNew;

	public String createTime;
}
