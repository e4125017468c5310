/*
 * Serializable pair of a city code and a city name, both protected. Accessors log any Throwable
 * through the shared Logger, then return 0 or null, or leave the field as it was.
 */
package com.lorletec.wfcinfo.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * 城市信息
 * 
 *
 */
public class CityInfo implements Serializable {

	/**
	 * A getCityCode result of 0 can mean either an unset field or a caught Throwable.
	 */
	protected int cityCode;
	protected String cityName;

	public int getCityCode() {
		try {


			return cityCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.CityInfo", e);
		}
		return 0;
	}

	public void setCityCode(int cityCode) {
		try {


			this.cityCode = cityCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.CityInfo", e);
		}
	}

	public String getCityName() {
		try {


			return cityName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.CityInfo", e);
		}
		return null;
	}

	public void setCityName(String cityName) {
		try {


			this.cityName = cityName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.CityInfo", e);
		}
	}

}
