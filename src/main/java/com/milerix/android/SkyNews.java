package com.milerix.android;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.business.requestMod.SkyNewsListRequestModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;

/**
 * News requests on the main (sky) connection. Each goes through SkyFund, so the listener gets the
 * reply, or OnSkyError when there is no session; every call returns the request's serial number.
 */
public final class SkyNews {
    private SkyNews() {
    }

    /** Requests the page of hot news that the query names (its condition, page size and number). */
    public static int requestHotNewsList(SkyNewsListRequestModel model, ISkyDataListenerEx listener) {
        SkyLogInfo info = new SkyLogInfo();
        info.description = "GetHotNewsList " + model.condition;
        info.top = parseInt(model.pagesize);
        info.pageNo = parseInt(model.pageno);
        return SkyFund.request("GetHotNewsList", info, listener);
    }

    /** Requests the page of important news that the query names, for the client its referType names. */
    public static int requestImportNewsList(SkyNewsListRequestModel model, ISkyDataListenerEx listener) {
        SkyLogInfo info = new SkyLogInfo();
        info.description = "GetImportNewsList " + model.condition + " refertype=" + model.referType;
        info.top = parseInt(model.pagesize);
        info.pageNo = parseInt(model.pageno);
        return SkyFund.request("GetImportNewsList", info, listener);
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Requests page pageNo (pageSize items) of the news of the module moduleId. */
    public static int getNewsList(String moduleId, int pageSize, int pageNo, ISkyDataListenerEx listener) {
        SkyLogInfo info = new SkyLogInfo();
        info.description = "GetNewsList " + moduleId;
        info.top = pageSize;
        info.pageNo = pageNo;
        return SkyFund.request("GetNewsList", info, listener);
    }
}
