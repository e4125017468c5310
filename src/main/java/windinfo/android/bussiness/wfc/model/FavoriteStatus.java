/*
 * Holds a code's favorite state as a plain Serializable bean with a code, an integer status and a
 * favorite type ID, each read and written through its own accessor. Every accessor wraps its field
 * access in a try block that logs any Throwable under this class's name. The getters then fall
 * back to null or 0.
 */
package windinfo.android.bussiness.wfc.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class FavoriteStatus implements Serializable{

	private static final long serialVersionUID = -2603746691818370951L;
	
	private String windCode;
	/**
	 * A plain int, so it reads 0 until set; the code shown gives no meaning to particular values.
	 */
	private int favoriteStatus;
	private String favoriteTypeID;
	
	
	/**
	 * @return the windCode
	 */
	public String getWindCode() {
		try {
			return windCode;
		} catch (Throwable e) {
			// The fallback equals the field's default, so a caller cannot tell a logged failure
			// from an unset value.
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.FavoriteStatus", e);
			return null;
		}
	}
	/**
	 * @param windCode the windCode to set
	 */
	public void setWindCode(String windCode) {
		try {
			this.windCode = windCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.FavoriteStatus", e);
		}
	}
	/**
	 * @return the favoriteStatus
	 */
	public int getFavoriteStatus() {
		try {
			return favoriteStatus;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.FavoriteStatus", e);
			// Same fallback as the int default, so 0 means either unset or failed.
			return 0;
		}
	}
	/**
	 * @param favoriteStatus the favoriteStatus to set
	 */
	public void setFavoriteStatus(int favoriteStatus) {
		try {
			this.favoriteStatus = favoriteStatus;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.FavoriteStatus", e);
		}
	}
	/**
	 * @return the favoriteTypeID
	 */
	public String getFavoriteTypeID() {
		try {
			return favoriteTypeID;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.FavoriteStatus", e);
			return null;
		}
	}
	/**
	 * @param favoriteTypeID the favoriteTypeID to set
	 */
	public void setFavoriteTypeID(String favoriteTypeID) {
		try {
			this.favoriteTypeID = favoriteTypeID;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.FavoriteStatus", e);
		}
	}

}
