/*
 * Serializable bean for one quotation entry. It holds a double index plus a name, a type
 * identifier and a raise rate, each read and written through its own getter and setter.
 */
package com.lorletec.wfcinfo.money.favorite.model;

import java.io.Serializable;

public class QuotationInfo implements Serializable{
	
	private static final long serialVersionUID = 9039315018378056248L;
	
	private double quotationIndex;
	private String quotationName;
	private String quotationTypeID;
	/**
	 * The raise rate is stored as a String rather than a number, so whatever text is set is
	 * returned unchanged.
	 */
	private String raiseRate;
	
	public double getQuotationIndex() {
		return quotationIndex;
	}
	public String getQuotationName() {
		return quotationName;
	}
	public String getQuotationTypeID() {
		return quotationTypeID;
	}
	public String getRaiseRate() {
		return raiseRate;
	}
	public void setQuotationIndex(double quotationIndex) {
		this.quotationIndex = quotationIndex;
	}
	public void setQuotationName(String quotationName) {
		this.quotationName = quotationName;
	}
	public void setQuotationTypeID(String quotationTypeID) {
		this.quotationTypeID = quotationTypeID;
	}
	public void setRaiseRate(String raiseRate) {
		this.raiseRate = raiseRate;
	}
	
}
