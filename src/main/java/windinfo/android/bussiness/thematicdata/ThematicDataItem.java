/*
 * Holds one thematic data entry: its title, function id, server name, default server and address.
 * The adapter uses it to draw a row and the activity uses it to choose a screen on click. The
 * pinyin forms of the title have no setters and are recomputed from the current title on every
 * getter call. Every getter and setter catches Throwable and logs it, and in that case getters
 * return null.
 */
package windinfo.android.bussiness.thematicdata;

import com.selmetix.init.iface.IData;
import com.selmetix.log.log1.Logger;

import app.config.NameFormatter;

public class ThematicDataItem implements IData {

	private String title;
	private String enName;
	/**
	 * Appended to the server base URL; generic rows with an empty address cannot be opened.
	 */
	private String address;
	/**
	 * Selects both the row's icon drawable and the screen opened on click.
	 */
	private String functionId;
	/**
	 * Overwritten by each getPinYinStr call and never set elsewhere.
	 */
	private String pinYinStr;
	private String firstLetterStr;
	/**
	 * Key looked up in ServerConfig for a base URL; when its result is non-empty it takes priority
	 * over defaultServer.
	 */
	private String ServerName; //服务器名称
	/**
	 * Base URL used when there is no server name or its lookup is empty.
	 */
	private String defaultServer; //默认服务器
	
	public String getAddress() {
		try {
			return address;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return null;
		}
	}
	public String getDefaultServer() {
		try {
			return defaultServer;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return null;
		}
	}
	
	public String getEnName() {
		try {
			return enName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return null;
		}
	}
	
	public String getFirstLetterStr() {
		try {
			// Recomputed from the current title on each call; it differs from getPinYinStr only in
			// passing true instead of false.
			firstLetterStr = NameFormatter.toPinYin(title, true);
			return firstLetterStr;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return null;
		}
	}
	
	public String getFunctionId() {
		try {
			return functionId;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return null;
		}
	}
	
	public String getPinYinStr() {
		try {
			pinYinStr = NameFormatter.toPinYin(title, false);
			return pinYinStr;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return null;
		}
	}
	
	public String getServerName() {
		try {
			return ServerName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return null;
		}
	}
	
	public String getTitle() {
		try {
			return title;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return null;
		}
	}
	
	public void setAddress(String address) {
		try {
			this.address = address;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return;
		}
	}
	
	public void setDefaultServer(String defaultServer) {
		try {
			this.defaultServer = defaultServer;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return;
		}
	}
	
	public void setEnName(String enName) {
		try {
			this.enName = enName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return;
		}
	}
	
	public void setFunctionId(String functionId) {
		try {
			this.functionId = functionId;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return;
		}
	}
	
	/**
	 * The parameter is named severName but is stored in ServerName.
	 */
	public void setServerName(String severName) {
		try {
			ServerName = severName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return;
		}
	}
	
	public void setTitle(String title) {
		try {
			this.title = title;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.thematicdata.ThematicDataItem", e);
			return;
		}
	}
}
