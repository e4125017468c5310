/*
 * Holds one shared list of briefing news titles that is filled asynchronously: requestBriefings
 * starts a BriefingListRequester with this object as listener, and OnSkyCallback stores the
 * result's data through setTitles. Exceptions are caught and logged rather than thrown.
 */
package app.briefing;

import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import skydata.SkyResult;

import java.util.List;

import windinfo.android.bussiness.news.network.BriefingListRequester;

public class BriefInfoModel implements ISkyDataListenerEx {

    public static BriefInfoModel instance;
    /**
     * Stays null until the first successful callback, so readers must check for null.
     */
    public List<NewsTitleModel> titles;

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls share one
     * object.
     */
    public static BriefInfoModel getInstance() {
        try {
            synchronized (BriefInfoModel.class) {
                if (null == instance) {
                    instance = new BriefInfoModel();
                }
                return instance;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.BriefInfoModel",e);
        }
        return null;
    }

    @Override
    public void OnSkyCallback(SkyResult result) {
        try {
            // Replaces the previous list wholesale; nothing is merged.
            setTitles(result.data);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.BriefInfoModel",e);
        }
    }

    public void requestBriefings() {
        try {
            BriefingListRequester requester = new BriefingListRequester("news");
            // Returns before data arrives; titles change only later, in OnSkyCallback.
            requester.startRequest(this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.BriefInfoModel",e);
        }
    }

    @Override
    public void OnSkyError(int iErrorCode, int iRequestID) {

    }

    public void setTitles(List<NewsTitleModel> titles) {
        try {
            this.titles = titles;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.BriefInfoModel",e);
        }
    }

}
