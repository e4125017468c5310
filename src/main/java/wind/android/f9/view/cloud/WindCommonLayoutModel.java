/*
 * Holds the layout-level result of CloudLayoutParser: whether it is a tab layout, its title, the
 * default index and the view models in the order their end tags were read.
 */
package wind.android.f9.view.cloud;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;

public class WindCommonLayoutModel {
	public boolean tab = false;
	/**
	 * Starts as an empty string. CloudLayoutParser overwrites it with the title attribute, which
	 * is null when that attribute is absent.
	 */
	public String title = "";
	public int defaultIndex;
	/**
	 * Created empty and never reassigned by this class. CloudLayoutParser appends to it through
	 * getViewDataList, so the getter hands out the live list.
	 */
	public ArrayList<WindCommonViewModel> viewDataList = new ArrayList<WindCommonViewModel>();

	public int getDefaultIndex() {
		try {
			return defaultIndex;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.WindCommonLayoutModel", e);
		}
		return 0;
	}

	public String getTitle() {
		try {
			return title;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.WindCommonLayoutModel", e);
		}
		return null;
	}

	public ArrayList<WindCommonViewModel> getViewDataList() {
		try {
			return viewDataList;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.WindCommonLayoutModel", e);
		}
		return null;
	}

	public boolean isTab() {
		try {
			return tab;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.WindCommonLayoutModel", e);
		}
		return false;
	}

	public void setDefaultIndex(int defaultIndex) {
		try {
			this.defaultIndex = defaultIndex;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.WindCommonLayoutModel", e);
		}
	}

	public void setTab(boolean tab) {
		try {
			this.tab = tab;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.WindCommonLayoutModel", e);
		}
	}

	public void setTitle(String title) {
		try {
			this.title = title;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.WindCommonLayoutModel", e);
		}
	}

}
