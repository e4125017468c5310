/*
 * Serializable bean holding an integer city code and a city name, with try/catch accessors that
 * log any Throwable through Logger and fall back to 0 or null.
 */
package windinfo.android.bussiness.wfc.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class CityInfo implements Serializable {

	/**
	 * Both fields are protected, so subclasses and classes in this package can read them without
	 * going through the accessors.
	 */
	protected  int cityCode;
    protected  String cityName;
	/**
	 * @return the cityCode
	 */
	public int getCityCode() {
		try {
			return cityCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.CityInfo", e);
		}
		// Catch-branch fallback; 0 also matches a city code that was never set.
		return 0;
	}
	/**
	 * @return the cityName
	 */
	public String getCityName() {
		try {
			return cityName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.CityInfo", e);
		}
		return null;
	}
	/**
	 * @param cityCode the cityCode to set
	 */
	public void setCityCode(int cityCode) {
		try {
			this.cityCode = cityCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.CityInfo", e);
		}
	}
	/**
	 * @param cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		try {
			this.cityName = cityName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.CityInfo", e);
		}
	}

}
