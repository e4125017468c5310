/*
 * Holds a response made of an integer error code, an error message and a list of ad entries. Each
 * entry is a WfcAdData with an id, a start date, a template code, three file paths and an
 * introduction text. Every getter and setter wraps its single field access in a try block that
 * catches any Throwable and reports it through the shared Logger singleton under the class's name.
 * After that, int getters fall back to 0, reference getters to null, and setters leave the field
 * unchanged. No value is validated or defaulted on set, so null and zero pass straight through.
 */
package com.lorletec.wfcinfo.model;

import com.selmetix.init.iface.IData;
import com.selmetix.log.log1.Logger;

import java.io.Serializable;
import java.util.List;

public class WfcAdResponseModel implements IData {
	/**
	 * Starts at 0 until setErrorCode is called; this class never interprets the value.
	 */
	private int errorCode;
	private String errorMessage;
	/**
	 * The list reference is stored and returned as given, so callers share the same list, and
	 * getData yields null if setData was never called.
	 */
	private List<WfcAdData> data;

	/**
	 * Static nested type, so entries can be built without an outer response. It implements
	 * Serializable while the outer class does not, so one entry can be serialized on its own.
	 */
	public static class WfcAdData implements IData,Serializable
	{
		private int id;

		public int getId() {
			try {


				return this.id;
			} catch (Throwable e) {
				// The log tag uses the $ binary name of the nested class, the same form
				// Class.getName gives for it.
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
			// Reached only when the try block throws, so a 0 result can mean either an unset id or
			// a caught Throwable.
			return 0;
		}

		public void setId(int id) {
			try {


				this.id = id;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
		}

		/**
		 * The date is kept as a raw String; no format is parsed or checked here.
		 */
		private String startDate;

		public String getStartDate() {
			try {


				return startDate;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
			return null;
		}

		public void setStartDate(String startDate) {
			try {


				this.startDate = startDate;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
		}

		private int templateCode;

		public int getTemplateCode() {
			try {


				return templateCode;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
			return 0;
		}

		public void setTemplateCode(int templateCode) {
			try {


				this.templateCode = templateCode;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
		}

		/**
		 * This path and the next two are independent strings; none is derived from another or
		 * checked for existence.
		 */
		private String filePath;

		public String getFilePath() {
			try {


				return filePath;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
			return null;
		}

		public void setFilePath(String filePath) {
			try {


				this.filePath = filePath;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
		}

		private String pictureFilePath;

		public String getPictureFilePath() {
			try {


				return pictureFilePath;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
			return null;
		}

		public void setPictureFilePath(String pictureFilePath) {
			try {


				this.pictureFilePath = pictureFilePath;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
		}

		private String smallFilePath;

		public String getSmallFilePath() {
			try {


				return smallFilePath;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
			return null;
		}

		public void setSmallFilePath(String smallFilePath) {
			try {


				this.smallFilePath = smallFilePath;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
		}

		private String introduce;

		public String getIntroduce() {
			try {


				return introduce;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
			return null;
		}

		public void setIntroduce(String introduce) {
			try {


				this.introduce = introduce;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel$WfcAdData", e);
			}
		}
	}

	public int getErrorCode() {
		try {


			return errorCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel", e);
		}
		return 0;
	}

	public void setErrorCode(int errorCode) {
		try {


			this.errorCode = errorCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel", e);
		}
	}

	public String getErrorMessage() {
		try {


			return errorMessage;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel", e);
		}
		return null;
	}

	public void setErrorMessage(String errorMessage) {
		try {


			this.errorMessage = errorMessage;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel", e);
		}
	}

	/**
	 * Returns the stored reference itself, not a copy, so changes made through it show up in this
	 * object.
	 */
	public List<WfcAdData> getData() {
		try {


			return data;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel", e);
		}
		return null;
	}

	public void setData(List<WfcAdData> data) {
		try {


			this.data = data;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.WfcAdResponseModel", e);
		}
	}
}
