/*
 * Serializable bean that pairs a list of QuotationInfo entries with two int fields, isTradeTime
 * and needShowStockQuotationInfo. All three are set and read through plain accessors.
 */
package com.lorletec.wfcinfo.money.favorite.model;

import java.io.Serializable;
import java.util.List;

public class StockQuotationInfo implements Serializable{
	
	private static final long serialVersionUID = -7232322276824361722L;
	/**
	 * Both int fields stay 0 until their setters run; the list stays null.
	 */
	private int isTradeTime;
	private int needShowStockQuotationInfo;
	private List<QuotationInfo> quotaionInfo;
	
	public int getIsTradeTime() {
		return isTradeTime;
	}
	public int getNeedShowStockQuotationInfo() {
		return needShowStockQuotationInfo;
	}
	public List<QuotationInfo> getQuotaionInfo() {
		return quotaionInfo;
	}
	public void setIsTradeTime(int isTradeTime) {
		this.isTradeTime = isTradeTime;
	}
	public void setNeedShowStockQuotationInfo(int needShowStockQuotationInfo) {
		this.needShowStockQuotationInfo = needShowStockQuotationInfo;
	}
	public void setQuotaionInfo(List<QuotationInfo> quotaionInfo) {
		this.quotaionInfo = quotaionInfo;
	}

}
