/*
 * Holds one fund's display figures for a favorites view: most values are kept as strings exactly
 * as supplied (returns over several periods, yields, unit value, rate, date, names and codes),
 * plus an int rating. Every accessor guards its one field access with a catch-all that logs
 * through the shared Logger, tagged with this class's name, and then falls back to null, 0 or
 * false. isFundBuyable is the only derived value: it reads purchaseState through its getter and
 * turns it into a yes or no. Being Serializable, an instance can be written out and read back
 * whole.
 */
package com.lorletec.wfcinfo.money.favorite.model;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class FavoriteDetail implements Serializable{
	
	/**
	 * Fixed version id checked during Java deserialization; changing it makes previously
	 * serialized FavoriteDetail data fail to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = 3479585999230471236L;
	/**
	 * The figures here are strings, not numbers, so no parsing, rounding or range check happens in
	 * this class; whatever text a setter receives, including null or an empty string, its getter
	 * hands back unchanged.
	 */
	private String annualyeild;
	private String benifitToNow;
	private String fundType;
	
	private String latest3MonthBenifit;
	private String latest6MonthBenifit;
	private String latestMonthBenifit;
	private String latestUnit;
	private String latestWeekBenifit;
	private String latestYearBenifit;
	private String mmfAnnualizedYield;
	private String mmfUnityield;
	private String navdate;
	private String purchaseState;
	private String rate;
	/**
	 * The only numeric field; it defaults to 0 when never set, which is also what getRating
	 * returns after a caught Throwable.
	 */
	private int    rating;
	private String thisYearBenifit;
	private String windCode;
	private String windName;
	
	
	public String getAnnualyeild()
	{
		try {
			return annualyeild;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		// Same pattern for every String getter in this class: the catch logs the Throwable and the
		// method returns null, which looks the same as a field that was never set.
		return null;
	}
	public String getBenifitToNow()
	{
		try {
			return benifitToNow;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public String getFundType()
	{
		try {
			return fundType;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public String getLatest3MonthBenifit()
	{
		try {
			return latest3MonthBenifit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public String getLatest6MonthBenifit()
	{
		try {
			return latest6MonthBenifit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public String getLatestMonthBenifit()
	{
		try {
			return latestMonthBenifit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public String getLatestUnit()
	{
		try {
			return latestUnit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public String getLatestWeekBenifit()
	{
		try {
			return latestWeekBenifit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public String getLatestYearBenifit()
	{
		try {
			return latestYearBenifit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public String getMmfAnnualizedYield()
	{
		try {
			return mmfAnnualizedYield;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public String getMmfUnityield()
	{
		try {
			return mmfUnityield;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public String getNavdate()
	{
		try {
			return navdate;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	// 是否可以购买
	public String getPurchaseState()
	{
		try {
			// Returned as stored; isFundBuyable reads through this getter, so it sees exactly the
			// value callers see here.
			return purchaseState;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	
	public String getRate()
	{
		try {
			return rate;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public int getRating()
	{
		try {
			return rating;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		// A fallback of 0 cannot be told apart from a stored rating of 0.
		return 0;
	}
	public String getThisYearBenifit()
	{
		try {
			return thisYearBenifit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public String getWindCode()
	{
		try {
			return windCode;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	public String getWindName()
	{
		try {
			return windName;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		return null;
	}
	
	
	//if true,indicate this fund can be bought (purchase state "1")
	public boolean isFundBuyable() {
		try {
			// Reading through the getter means a Throwable caught there yields null, which the
			// next line then treats as not buyable.
			String purchaseState=getPurchaseState();
			// TextUtils.isEmpty is true for null and for a zero-length string, so both give false
			// before equals is reached and no NullPointerException can occur; otherwise the match
			// is exact and case-sensitive with no trimming, so "1" gives true while "0", " 1" or
			// "01" give false.
			return TextUtils.isEmpty(purchaseState)?false:purchaseState.equals("1");
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
		// Reached only when the try block throws; the error is logged first and the fund is then
		// reported as not buyable.
		return false;
	}
	
	/**
	 * Same pattern for every setter in this class: the value is stored as given, with no null
	 * check or copy, and anything thrown is logged and swallowed so the caller never sees a
	 * failure.
	 */
	public void setAnnualyeild(String annualyeild)
	{
		try {
			this.annualyeild = annualyeild;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setBenifitToNow(String benifitToNow)
	{
		try {
			this.benifitToNow = benifitToNow;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setFundType(String fundType)
	{
		try {
			this.fundType = fundType;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setLatest3MonthBenifit(String latest3MonthBenifit)
	{
		try {
			this.latest3MonthBenifit = latest3MonthBenifit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setLatest6MonthBenifit(String latest6MonthBenifit)
	{
		try {
			this.latest6MonthBenifit = latest6MonthBenifit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setLatestMonthBenifit(String latestMonthBenifit)
	{
		try {
			this.latestMonthBenifit = latestMonthBenifit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setLatestUnit(String latestUnit)
	{
		try {
			this.latestUnit = latestUnit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setLatestWeekBenifit(String latestWeekBenifit)
	{
		try {
			this.latestWeekBenifit = latestWeekBenifit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setLatestYearBenifit(String latestYearBenifit)
	{
		try {
			this.latestYearBenifit = latestYearBenifit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setMmfAnnualizedYield(String mmfAnnualizedYield)
	{
		try {
			this.mmfAnnualizedYield = mmfAnnualizedYield;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setMmfUnityield(String mmfUnityield)
	{
		try {
			this.mmfUnityield = mmfUnityield;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setNavdate(String navdate)
	{
		try {
			this.navdate = navdate;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	/**
	 * The value stored here alone decides isFundBuyable; null and an empty string both make it
	 * false.
	 */
	public void setPurchaseState(String purchaseState)
	{
		try {
			this.purchaseState = purchaseState;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setRate(String rate)
	{
		try {
			this.rate = rate;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	/**
	 * Any int is accepted, negatives included; no range is enforced on the rating.
	 */
	public void setRating(int rating)
	{
		try {
			this.rating = rating;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setThisYearBenifit(String thisYearBenifit)
	{
		try {
			this.thisYearBenifit = thisYearBenifit;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	public void setWindCode(String windCode)
	{
		try {
			this.windCode = windCode;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	/**
	 * windName and windCode are set independently, and nothing here keeps them consistent with
	 * each other.
	 */
	public void setWindName(String windName)
	{
		try {
			this.windName = windName;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.favorite.model.FavoriteDetail", th);
		}
	}
	
	
}
